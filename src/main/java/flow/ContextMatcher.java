/*
 * Abstract test that decides whether a FlowOwner matches and returns an array of subtrees for that
 * owner.
 */
package flow;

public abstract class ContextMatcher {
    public abstract boolean matches(FlowOwner owner);

    public abstract kotlin.coroutines.Continuation[] subtrees(FlowOwner owner);
}
