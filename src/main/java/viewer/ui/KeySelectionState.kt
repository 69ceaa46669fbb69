/*
 * Bundles the keys, the current key and the callbacks for picking and stepping keys.
 */
package viewer.ui

class KeySelectionState(
    val keys: ArrayList<String>,
    val selectedKey: String,
    val onKeySelected: DisposableEffectFactory,
    val navigator: KeySelector
)
