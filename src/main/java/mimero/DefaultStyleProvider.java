/*
 * Gives implementers a default style that is always the empty TimelineMath, returned inside one
 * balanced replace group.
 */
package mimero;

public interface DefaultStyleProvider {
    default ViewerModel provideStyle(interaction.StyleContext context, androidx.compose.runtime.Composer composer) {
        composer.startReplaceGroup(1257603829);
        TimelineMath timeline = TimelineMath.EMPTY;
        composer.endReplaceGroup(false);
        return timeline;
    }
}
