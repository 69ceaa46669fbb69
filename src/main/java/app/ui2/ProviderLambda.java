/*
 * Yields a value chosen by switching_field, a number fixed at construction. Cases 3, 4, 5 and 14
 * return a w1.d_2.O holder that starts at false or 0, and 8 to 13 return the b instance of one
 * class each. Case 7 starts AppContainer.getPatika() on every call, 6 builds a serial descriptor
 * named "kotlin.Unit", 0 and 2 only read a static field, and 1 returns null. Any other number
 * returns unit with no effect.
 */
package app.ui2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

import net.torravan.dideban.viewer.data.AppContainer;

import viewer.ui.LiveViewScreenKt;

public final class ProviderLambda implements oa.a_2 {
    /**
     * Values 0 to 14 pick a branch of d; any other value makes d return unit without doing
     * anything.
     */
    public final int switching_field;

    public ProviderLambda(final int switching_field) {
        this.switching_field = switching_field;
    }

    @Override
    public final Object d() {
        final int switching_field = this.switching_field;
        final kotlin.Unit unit = ba.b0_2.a;
        switch (switching_field) {
            default: {
                return unit;
            }
            case 14: {
                return w1.d_2.O(Boolean.FALSE, w1.n0_2.Q);
            }
            case 13: {
                return sb.j_2.b;
            }
            case 12: {
                return ob.f_2.b;
            }
            case 11: {
                return ob.v_2.b;
            }
            case 10: {
                return ob.p_2.b;
            }
            case 9: {
                return ob.s_2.b;
            }
            case 8: {
                return ob.x.b;
            }
            case 7: {
                // Has no guard, so start() is called again each time this branch runs.
                AppContainer.getPatika().start();
                return unit;
            }
            case 6: {
                final lb.i_2 ofObj = lb.i_2.q;
                final SerialDescriptor[] descriptors = new SerialDescriptor[0];
                if (xa.l_2.p0("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                // Throws when kind q equals lb.i_2.n; otherwise a builder with the same name is
                // created.
                if (ofObj.equals(lb.i_2.n)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                final lb.a_2 serialDescriptorBuilder = new lb.a_2("kotlin.Unit");
                // The descriptor has an empty element array, and its element count is the size of
                // the builder's b list as built by the constructor, with nothing added here.
                return new lb.g_2("kotlin.Unit", ofObj, serialDescriptorBuilder.b.size(), ca.k_2.P0(descriptors), serialDescriptorBuilder);
            }
            case 5: {
                return w1.d_2.O(0, w1.n0_2.Q);
            }
            case 4: {
                return w1.d_2.O(Boolean.FALSE, w1.n0_2.Q);
            }
            case 3: {
                return w1.d_2.O(Boolean.FALSE, w1.n0_2.Q);
            }
            case 2: {
                // Reading the field makes sure LiveViewScreenKt is initialised.
                final List refreshIntervals = LiveViewScreenKt.refreshIntervals;
                return unit;
            }
            case 1: {
                // Only reads HeaderKt.errorLocal; this branch always returns null, not unit.
                final ProvidableCompositionLocal errorLocal = HeaderKt.errorLocal;
                return null;
            }
            case 0: {
                // Reading the field makes sure HeaderTabs is initialised.
                final List tabs = HeaderTabs.tabs;
                return unit;
            }
        }
    }

    /**
     * Fixes switching_field to 6, so d on this instance always builds the "kotlin.Unit"
     * descriptor.
     */
    public ProviderLambda(final nb.r0_2 source) {
        this.switching_field = 6;
    }
}
