/*
 * Holds a border's fraction, stroke and shape, and attaches a drawing delegate built from a
 * BorderStrokeFactory. The delegate is registered through delegate() and also kept in delegateNode
 * so it can be reached directly.
 */
package mimero;

public final class BorderNode extends nodes.DelegatingNode {
    public ErrorNotifier contentNode;
    public float fraction;
    public graphics.BorderStroke borderStroke;
    public graphics.Shape shape;
    public final draw.DelegateNode delegateNode;

    public BorderNode(float fraction, graphics.BorderStroke borderStroke, graphics.Shape shape) {
        this.fraction = fraction;
        this.borderStroke = borderStroke;
        this.shape = shape;
        focus.FocusManager focusManager = new focus.FocusManager(this, 13);
        draw.DelegateNode delegate = new draw.DelegateNode(new draw.BorderStrokeFactory(), focusManager);
        delegate(delegate);
        delegateNode = delegate;
    }
}
