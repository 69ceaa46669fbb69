/*
 * Builds modifier chains by appending one element through modifier.k: backgrounds, click handlers,
 * a combined long-click and click handler, a value element and hover tracking. The click builders
 * d and g choose how the indication is attached. It goes straight into the element, is wrapped
 * with e_2.a when an interaction source exists, or is moved into a b_2 or c_2 node when none does.
 * e and f fill masked arguments with defaults before building.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.Modifier;
import b1.k_2;

import i2.n_2;

import j1.q1;

import p2.n0_2;
import p2.q0_2;

import mimero.l0_2;

public abstract class a_2 {
    public static Modifier a(Modifier modifier, q0_2 brush) {
        // On the brush path the colour is fixed at 0L and the shape is n0_2.a, the same default
        // shape that c uses.
        Modifier navigator = new BackgroundElement(0L, brush, n0_2.a, 1);

        return modifier.k(
                navigator
        );
    }

    public static final Modifier b(Modifier modifier, long color, Shape shape) {
        // On the colour path the brush is null, so colour and shape alone define the element.
        return modifier.k(
                new BackgroundElement(color, null, shape, 2)
        );
    }

    public static Modifier c(Modifier modifier, long color) {
        return b(
                modifier,
                color,
                n0_2.a
        );
    }

    public static final Modifier d(Modifier modifier, k_2 interactionSource, l0_2 indication, boolean enabled, String onClickLabel, o3.f_2 role, oa.a_2 onClick) {
        Modifier navigator;

        // An x0.q0_2 indication goes straight into the element; any other non-null indication is
        // applied separately below.
        if (indication instanceof x0.q0_2) {
            navigator = new ClickableElement(interactionSource, (x0.q0_2) indication, enabled, onClickLabel, role, onClick);
        } else if (indication == null) {
            navigator = new ClickableElement(interactionSource, null, enabled, onClickLabel, role, onClick);
        } else {
            // Other indications build their chain from the empty n_2.a base, and that chain is
            // then appended to modifier as a whole.
            n_2 companion = n_2.a;

            if (interactionSource != null) {
                navigator = e_2.a(
                        companion,
                        interactionSource,
                        indication
                ).k(
                        new ClickableElement(interactionSource, null, enabled, onClickLabel, role, onClick)
                );
            } else {
                // Without an interaction source, b_2 receives the indication and handlers but no
                // source.
                navigator = i2.a_2.a(
                        companion,
                        new b_2(
                                indication,
                                enabled,
                                onClickLabel,
                                role,
                                onClick
                        )
                );
            }
        }

        return modifier.k(navigator);
    }

    public static Modifier e(Modifier modifier, k_2 interactionSource, l0_2 indication, boolean enabled, o3.f_2 role, oa.a_2 onClick, int mask) {
        // Bit 4 forces enabled to true and bit 16 clears role, so mask 20 applies both defaults;
        // the click label passed on is always null.
        if ((mask & 4) != 0) {
            enabled = true;
        }

        if ((mask & 16) != 0) {
            role = null;
        }

        return d(
                modifier,
                interactionSource,
                indication,
                enabled,
                null,
                role,
                onClick
        );
    }

    public static Modifier f(Modifier modifier, boolean value, String onClickLabel, oa.a_2 onValueChange, int mask) {
        // Bit 1 forces value to true and bit 2 clears the label, so mask 3 resets both before q1
        // is built.
        if ((mask & 1) != 0) {
            value = true;
        }

        if ((mask & 2) != 0) {
            onClickLabel = null;
        }

        return i2.a_2.a(
                modifier,
                new q1(value, onClickLabel, onValueChange)
        );
    }

    public static final Modifier g(Modifier modifier, k_2 interactionSource, l0_2 indication, oa.a_2 onLongClick, oa.a_2 onClick) {
        Modifier navigator;

        // This is the same three-way choice as in d, with CombinedClickableElement and c_2 also
        // carrying the long-click handler.
        if (indication instanceof x0.q0_2) {
            navigator = new CombinedClickableElement(interactionSource, (x0.q0_2) indication, onLongClick, onClick);
        } else if (indication == null) {
            navigator = new CombinedClickableElement(interactionSource, null, onLongClick, onClick);
        } else {
            n_2 companion = n_2.a;

            if (interactionSource != null) {
                navigator = e_2.a(
                        companion,
                        interactionSource,
                        indication
                ).k(
                        new CombinedClickableElement(interactionSource, null, onLongClick, onClick)
                );
            } else {
                navigator = i2.a_2.a(
                        companion,
                        new c_2(
                                indication,
                                onLongClick,
                                onClick
                        )
                );
            }
        }

        return modifier.k(
                navigator
        );
    }

    public static Modifier h(Modifier modifier, k_2 interactionSource) {
        return modifier.k(
                new HoverableElement(interactionSource)
        );
    }
}
