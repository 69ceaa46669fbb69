/*
 * Adds nothing of its own; it only gives base.NodeBase an abstract subclass in this package.
 */
package tree;

public abstract class BaseNode extends base.NodeBase {
}
