/*
 * Builds modifier chains by appending one element through modifier.k: backgrounds, click handlers,
 * a combined long-click and click handler, a value element and hover tracking. The click builders
 * d and g choose how the indication is attached. It goes straight into the element, is wrapped
 * with e_2.a when an interaction source exists, or is moved into a b_2 or c_2 node when none does.
 * e and f fill masked arguments with defaults before building.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.semantics.Role;
import java.lang.reflect.Constructor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import i2.n_2;

import p2.n0_2;

public abstract class a_2 {
    public static Modifier a(Modifier modifier, Brush brush) {
        // On the brush path the colour is fixed at 0L and the shape is n0_2.a, the same default
        // shape that c uses.
        Modifier navigator = make("BackgroundElement", 0L, brush, 1f, n0_2.a, InspectableValueKt.getNoInspectorInfo(), 1, null);

        return modifier.then(
                navigator
        );
    }

    public static final Modifier b(Modifier modifier, long color, Shape shape) {
        // On the colour path the brush is null, so colour and shape alone define the element.
        return modifier.then(
                make("BackgroundElement", color, null, 1f, shape, InspectableValueKt.getNoInspectorInfo(), 2, null)
        );
    }

    public static Modifier c(Modifier modifier, long color) {
        return b(
                modifier,
                color,
                n0_2.a
        );
    }

    public static final Modifier d(Modifier modifier, MutableInteractionSource interactionSource, Indication indication, boolean enabled, String onClickLabel, Role role, Function0<Unit> onClick) {
        Modifier navigator;

        // An IndicationNodeFactory indication goes straight into the element; any other non-null indication is
        // applied separately below.
        if (indication instanceof IndicationNodeFactory) {
            navigator = make("ClickableElement", interactionSource, (IndicationNodeFactory) indication, enabled, onClickLabel, role, onClick, null);
        } else if (indication == null) {
            navigator = make("ClickableElement", interactionSource, null, enabled, onClickLabel, role, onClick, null);
        } else {
            // Other indications build their chain from the empty n_2.a base, and that chain is
            // then appended to modifier as a whole.
            Modifier companion = n_2.a;

            if (interactionSource != null) {
                navigator = e_2.a(
                        companion,
                        interactionSource,
                        indication
                ).then(
                        make("ClickableElement", interactionSource, null, enabled, onClickLabel, role, onClick, null)
                );
            } else {
                // Without an interaction source, b_2 receives the indication and handlers but no
                // source.
                navigator = i2.a_2.a(
                        companion,
                        make("ClickableKt$clickable-O2vRcR0$$inlined$clickableWithIndicationIfNeeded$1",
                                indication,
                                enabled,
                                onClickLabel,
                                role,
                                onClick
                        )
                );
            }
        }

        return modifier.then(navigator);
    }

    public static Modifier e(Modifier modifier, MutableInteractionSource interactionSource, Indication indication, boolean enabled, Role role, Function0<Unit> onClick, int mask) {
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

    public static Modifier f(Modifier modifier, boolean value, String onClickLabel, Function0<Unit> onValueChange, int mask) {
        // Bit 1 forces value to true and bit 2 clears the label, so mask 3 resets both before the
        // clickable factory is built.
        if ((mask & 1) != 0) {
            value = true;
        }

        if ((mask & 2) != 0) {
            onClickLabel = null;
        }

        return i2.a_2.a(
                modifier,
                new ClickableKt$clickable$2(value, onClickLabel, null, onValueChange)
        );
    }

    public static final Modifier g(Modifier modifier, MutableInteractionSource interactionSource, Indication indication, Function0<Unit> onLongClick, Function0<Unit> onClick) {
        Modifier navigator;

        // This is the same three-way choice as in d, with CombinedClickableElement and c_2 also
        // carrying the long-click handler.
        if (indication instanceof IndicationNodeFactory) {
            navigator = make("CombinedClickableElement", interactionSource, (IndicationNodeFactory) indication, true, null, null, onClick, null, onLongClick, null, null);
        } else if (indication == null) {
            navigator = make("CombinedClickableElement", interactionSource, null, true, null, null, onClick, null, onLongClick, null, null);
        } else {
            Modifier companion = n_2.a;

            if (interactionSource != null) {
                navigator = e_2.a(
                        companion,
                        interactionSource,
                        indication
                ).then(
                        make("CombinedClickableElement", interactionSource, null, true, null, null, onClick, null, onLongClick, null, null)
                );
            } else {
                navigator = i2.a_2.a(
                        companion,
                        make("ClickableKt$combinedClickable-XVZzFYc$$inlined$clickableWithIndicationIfNeeded$1",
                                indication,
                                true, null, null, onClick, null,
                                onLongClick,
                                null
                        )
                );
            }
        }

        return modifier.then(
                navigator
        );
    }

    public static Modifier h(Modifier modifier, MutableInteractionSource interactionSource) {
        return modifier.then(
                new HoverableElement(interactionSource)
        );
    }

    // BackgroundElement, ClickableElement and CombinedClickableElement are private in foundation 1.7.6 (their
    // constructors with a mask or marker are synthetic), and the clickable factories' classes have names that Java
    // can't write: each is built through its constructor that takes these arguments.
    @SuppressWarnings("unchecked")
    static <T> T make(String name, Object... args) {
        try {
            for (Constructor<?> constructor : Class.forName("androidx.compose.foundation." + name).getDeclaredConstructors()) {
                if (constructor.getParameterCount() == args.length) {
                    constructor.setAccessible(true);
                    return (T) constructor.newInstance(args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException(name);
    }
}
