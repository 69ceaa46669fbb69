/*
 * Sends a focus event to its own focus manager, then up through each parent delegate in turn.
 */
package mimero;

public final class FocusEventDelegate extends modifier.NodeBase implements nodes.FocusNode {
    public static final TimelineMath delegateKey = new TimelineMath(6);
    public focus.FocusManager focusManager;

    public final void dispatchFocusEvent(layout.FocusEvent event) {
        focusManager.dispatchEvent(event);
        // The recursion stops at the first node that has no parent delegate; focusManager must be
        // set on every delegate in the chain before dispatch.
        FocusEventDelegate parent = (FocusEventDelegate) nodes.NodeChainKt.findParent(this);
        if (parent != null) {
            parent.dispatchFocusEvent(event);
        }
    }

    @Override
    public final Object getKey() {
        return delegateKey;
    }
}
