/*
 * Adapter: R8 short name bd.c_2 = retrofit2.BuiltInConverters. Retrofit.Builder (see bd.v0_2) adds
 * the real built-in converters itself, so this entry converts nothing and leaves each type to them.
 */
package bd

import retrofit2.Converter

class c_2(@Suppress("UNUSED_PARAMETER") tag: Int) : Converter.Factory()
