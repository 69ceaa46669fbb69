/*
 * Continuation singleton whose context is fa.j_2.L and which ignores every resume value.
 */
package flow;

public final class EmptyContinuation implements fa.d_2 {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final fa.i_2 f() {
        return fa.j_2.L;
    }

    /**
     * Resuming does nothing, so results and exceptions given here are dropped.
     */
    @Override
    public final void g(Object obj) {
    }
}
