/*
 * Emits the step button's text and picks one of two fixed labels by comparing kind with the index
 * that ca.m_2.B0 computes from TourSteps.steps.
 */
package app.ui2

import w1.*
/**
 * Label of the step button: "done" on the last step, "next" otherwise.
 */
class TextButtonContent(val kind: Int) : Function3<c1.o1, w1.o_2, Int, Unit> {
    override fun invoke(scope: c1.o1, composer: w1.o_2, changed: Int) {
        // When the 0x11 bits of changed equal 16 and composer.C() is true, only composer.Q() runs
        // and no text is emitted.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            val lastIndex = ca.m_2.B0(TourSteps.steps)
            a9.a_2.f(
                if (kind == lastIndex) "تمام" else "بعدی",
                null, null, 0L, 0, null, composer, 0, 62,
            )
        }
    }
}
