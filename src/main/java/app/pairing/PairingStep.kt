/*
 * The view model's name for the pairing steps: they are PairingState's cases (its device page, Found,
 * is where a paired device is shown).
 */
package app.pairing

typealias PairingStep = PairingState
