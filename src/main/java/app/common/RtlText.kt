/*
 * The text step of the pairing screen's icon descriptions (ErrorDialogContent; not in the checkout): the texts are
 * shown as written, as BidiFormatter gives them.
 */
package app.common

object RtlText {
    @JvmStatic fun wrap(text: String): String = BidiFormatter.format(text)
}
