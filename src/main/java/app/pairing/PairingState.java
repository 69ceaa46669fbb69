/*
 * Lists the nine pairing steps in declaration order, from Start to Done.
 */
package app.pairing;

public enum PairingState {
    Start,
    Scan,
    Manual,
    Pairing,
    Found,
    LanLogin,
    TempCode,
    Loading,
    Done
}
