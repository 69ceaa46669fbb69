/*
 * Declares the scroll, fling and scroll-progress operations a scroll container must provide.
 */
package mimero;

public interface ScrollController {
    Object scroll(long distance, gestures.ScrollPriority priority, coroutines.Continuation continuation);

    boolean isScrollInProgress();

    long performFling(long velocity, int direction, focus.FocusManager spec);

    modifier.Navigator getFlingBehavior();
}
