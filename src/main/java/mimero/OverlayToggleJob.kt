package mimero

import mimero.d_2

suspend fun OverlayToggleJob(
    state: d_2,
    trigger: b1.m_2,
    kind: Int
) {
    // Kind 0 sends trigger to a0; other kinds send b1.n_2(trigger).
    when (kind) {
        0 -> state.a0?.b(trigger)
        else -> state.a0?.b(b1.n_2(trigger))
    }
}
