/*
 * Provides one app-wide Preferences DataStore, named settings, on any Context.
 */
@file:JvmName("DataStoreKt")

package net.torravan.dideban.viewer.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
