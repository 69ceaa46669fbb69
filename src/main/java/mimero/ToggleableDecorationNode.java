/*
 * Publishes selection semantics by building actions from two ToggleCallbacks and setting them
 * under the selected or unselected property, depending on isSelected.
 */
package mimero;

import nodes.SemanticsModifier;

import reflect.KProperty;

public final class ToggleableDecorationNode extends modifier.NodeBase implements SemanticsModifier {
    public PagerState state;
    public boolean isSelected;

    @Override
    public final void applySemantics(semantics.SemanticsPropertyReceiver receiver) {
        // The receiver is checked before any property is set on it.
        semantics.SemanticsKt.checkReceiver(receiver);
        // Both callbacks receive this node, one with kind 0 and the other with kind 1.
        semantics.SemanticsActions actions = new semantics.SemanticsActions(new ToggleCallback(this, 0), new ToggleCallback(this, 1));
        if (isSelected) {
            semantics.SemanticsProperty selectedProperty = semantics.SemanticsProperties.selected;
            KProperty handle = semantics.SemanticsKt.properties[11];
            selectedProperty.set(receiver, actions);
        } else {
            semantics.SemanticsProperty unselectedProperty = semantics.SemanticsProperties.unselected;
            KProperty handle = semantics.SemanticsKt.properties[10];
            unselectedProperty.set(receiver, actions);
        }
    }
}
