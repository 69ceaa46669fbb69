/*
 * Lays out nothing and only reports a size taken from the incoming constraints.
 */
package mimero;

public final class EmptyMeasurePolicy implements layout.MeasurePolicy {
    public static final EmptyMeasurePolicy INSTANCE = new EmptyMeasurePolicy();

    @Override
    public final layout.MeasureResult measure(layout.MeasureScope scope, java.util.List measurables, long constraints) {
        // The child measurables are never measured or placed; the result uses widthOf and heightOf
        // of the constraints, an empty map and DEFAULT alignment.
        int width = metrics.ConstraintsKt.widthOf(constraints);
        int height = metrics.ConstraintsKt.heightOf(constraints);
        Alignment alignment = Alignment.DEFAULT;
        return scope.layout(width, height, collections.EmptyMap.INSTANCE, alignment);
    }
}
