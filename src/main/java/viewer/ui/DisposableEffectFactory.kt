/*
 * Kind 0 looks up a LiveStreamItem by string key and resolves its handle, giving null when there
 * is none. Other kinds wrap the delegate in EmitFlagAction with flag 0 or 1.
 */
package viewer.ui

class DisposableEffectFactory(
    private val kind: Int,
    private val delegate: (Any?) -> Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 ->
                (delegate(p1 as String) as LiveStreamItem).handle?.resolve()
            1 -> EmitFlagAction(0, delegate)
            else -> EmitFlagAction(1, delegate)
        }
}
