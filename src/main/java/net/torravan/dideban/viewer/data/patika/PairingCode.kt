package net.torravan.dideban.viewer.data.patika

/** Pairing material from a scanned `patika://` link or typed text: the device serial and its code. */
data class PairingCode(val serial: String, val code: String)
