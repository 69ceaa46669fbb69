/*
 * Orders pairs of objects in one of two ways, chosen by kind and given in the constructor. Kind 0
 * treats target as an array of c_2 selectors and compares the values each selector yields,
 * selector by selector. Any other kind treats the arguments as b0_e elements and ranks them by the
 * class each one carries. The same two fields serve both modes, so target must have the type that
 * its kind expects, or a ClassCastException is thrown.
 */
package sorting;

import app.viewer.e_2;

import android.media.MediaCodec;

import java.util.Comparator;

import oa.c_2;

import z.y0_2;

public final class ClassPriorityComparator implements Comparator {
    public final int kind;
    public final Object target;

    public ClassPriorityComparator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (this.kind) {
            case 0:
                int i = 0;
                // The first selector that gives a nonzero result decides the order. For example,
                // with selectors [s1, s2], s1 giving 0 and s2 giving -1, the result is -1. An
                // empty array returns 0, so all elements compare equal.
                for (c_2 selector : (c_2[]) this.target) {
                    i = e_2.s((Comparable) selector.k(o), (Comparable) selector.k(o2));
                    if (i != 0) {
                        break;
                    }
                }
                return i;
            default:
                h0.a_2 sorter = (h0.a_2) this.target;
                b0.e_2 first = (b0.e_2) o;
                b0.e_2 second = (b0.e_2) o2;
                // This call has no result to use, but it throws a NullPointerException when target
                // is null, before either element is read.
                sorter.getClass();
                // MediaCodec outputs sort last, y0_2 outputs first, everything else in between.
                Class cls = first.a.j;
                int firstPriority;
                if (cls == MediaCodec.class) {
                    firstPriority = 2;
                } else if (cls == y0_2.class) {
                    firstPriority = 0;
                } else {
                    firstPriority = 1;
                }
                Class cls2 = second.a.j;
                int secondPriority;
                if (cls2 == MediaCodec.class) {
                    secondPriority = 2;
                } else if (cls2 == y0_2.class) {
                    secondPriority = 0;
                } else {
                    secondPriority = 1;
                }
                // The ranks lie in 0 to 2, so the difference stays in -2 to 2 and cannot overflow.
                // For example, a MediaCodec element against a plain one gives 2 - 1 = 1.
                return firstPriority - secondPriority;
        }
    }
}
