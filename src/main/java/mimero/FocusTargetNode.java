/*
 * Records each focus state change and, when the node is attached to focus, forwards it to the
 * nearest ancestor FocusEventDelegate. An attached state is forwarded as it is and a detached
 * state is forwarded as null, so the delegate chain hears about both gains and losses of focus.
 */
package mimero;

public final class FocusTargetNode extends modifier.NodeBase implements nodes.FocusNode, nodes.FocusStateListener {
    public static final TimelineMath focusKey = new TimelineMath(5);
    public boolean isAttachedToFocus;
    public nodes.FocusStateOwner focusState;

    @Override
    public final void onFocusStateChanged(nodes.FocusStateOwner state) {
        focusState = state;
        if (isAttachedToFocus) {
            if (state.getFocusProperties().isAttached) {
                nodes.FocusStateOwner current = focusState;
                // This second check re-reads the field that was just set from state, so it repeats
                // the test above on the same value.
                if (current != null && current.getFocusProperties().isAttached) {
                    FocusEventDelegate delegate = findFocusDelegate();
                    if (delegate != null) {
                        delegate.dispatchFocusEvent(focusState);
                        return;
                    }
                }
            } else {
                FocusEventDelegate delegate = findFocusDelegate();
                if (delegate != null) {
                    delegate.dispatchFocusEvent(null);
                }
            }
        }
    }

    public final FocusEventDelegate findFocusDelegate() {
        // Only an attached node searches its ancestors; a detached node, or a match that is not a
        // FocusEventDelegate, yields null, and then no event is sent.
        if (isAttached) {
            nodes.FocusNode node = nodes.NodeChainKt.findAncestor(this, FocusEventDelegate.delegateKey);
            if (node instanceof FocusEventDelegate) {
                return (FocusEventDelegate) node;
            }
        }
        return null;
    }

    @Override
    public final Object getKey() {
        return focusKey;
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }
}
