/*
 * Continuation wrapper that swaps in a given context but sends every resume to the wrapped
 * continuation.
 */
package flow;

public final class CallerContinuation implements fa.d_2, ha.d_2 {
    public final fa.d_2 delegate;
    public final fa.i_2 context;

    public CallerContinuation(fa.d_2 continuation, fa.i_2 context) {
        this.delegate = continuation;
        this.context = context;
    }

    @Override
    public final ha.d_2 a() {
        fa.d_2 continuation = this.delegate;
        // A frame is exposed only when the delegate is also an ha.d_2. Otherwise null is returned
        // and the chain stops here.
        if (continuation instanceof ha.d_2) {
            return (ha.d_2) continuation;
        }
        return null;
    }

    @Override
    public final fa.i_2 f() {
        return this.context;
    }

    @Override
    public final void g(Object obj) {
        this.delegate.g(obj);
    }
}
