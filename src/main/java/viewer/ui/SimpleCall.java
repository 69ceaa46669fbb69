/*
 * Captures an IconLabelButton call's owner, label, action and i2.q_2 value and replays them with
 * the supplied composer, setting the lowest bit of flags for a0 (flags 2 becomes 3).
 */
package viewer.ui;

public final class SimpleCall implements oa.e_2 {
    public final v2.f_2 owner;

    public final String name;

    public final oa.a_2 action;

    public final i2.q_2 scope;

    public final int flags;

    public SimpleCall(v2.f_2 owner, String name,
                      oa.a_2 action, i2.q_2 scope,
                      int flags) {
        this.owner = owner;
        this.name = name;
        this.action = action;
        this.scope = scope;
        this.flags = flags;
    }

    @Override
    public final Object i(Object o, Object o2) {
        // The Integer argument is only type- and null-checked.
        w1.o_2 $composer = (w1.o_2) o;
        ((Integer) o2).getClass();
        int $dirty = w1.d_2.a0(flags | 1);
        LiveViewScreenKt.IconLabelButton(owner, name, action, scope, $composer, $dirty);
        return ba.b0_2.a;
    }
}
