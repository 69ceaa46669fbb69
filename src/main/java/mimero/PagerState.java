/*
 * Keeps a pager's page position and forwards all scrolling to a decay animation. The current page
 * starts at the given value, the page count at 0 and the page limit at Integer.MAX_VALUE. Whether
 * the pager can scroll in either direction is read from derived states built from ViewerApi.
 */
package mimero;

import kotlin.Unit;

public final class PagerState implements gestures.ScrollableState {
    public static final savers.PagerStateSaver PagerStateSaver;
    public final androidx.compose.runtime.MutableIntState currentPage;
    public final androidx.compose.runtime.MutableIntState pageCount;
    public final interaction.SessionChannel layoutInfoHolder;
    public final androidx.compose.runtime.MutableIntState maxPages;
    public float currentPageOffset;
    public final gestures.DecayAnimation decayAnimation;
    public final runtime.DerivedState canScrollForward;
    public final runtime.DerivedState canScrollBackward;

    static {
        Alignment alignment = Alignment.FILL;
        savers.PagerStateSaver saver = saveable.Savers.any;
        // One saver, built from PagerSaveFunction with FILL alignment, is shared by every
        // instance.
        PagerStateSaver = new savers.PagerStateSaver(15, PagerSaveFunction.INSTANCE, alignment);
    }

    public PagerState(int initialPage) {
        this.currentPage = w1.d_2.N(initialPage);
        this.pageCount = w1.d_2.N(0);
        this.layoutInfoHolder = new interaction.SessionChannel();
        this.maxPages = w1.d_2.N(Integer.MAX_VALUE);
        focus.FocusManager focusManager = new focus.FocusManager(this, 15);
        this.decayAnimation = new gestures.DecayAnimation(focusManager);
        // canScrollForward is derived from ViewerApi kind 1, and canScrollBackward from kind 0.
        this.canScrollForward = androidx.compose.runtime.SnapshotStateKt.derivedStateOf(new ViewerApi(this, 1));
        this.canScrollBackward = androidx.compose.runtime.SnapshotStateKt.derivedStateOf(new ViewerApi(this, 0));
    }

    @Override
    public final Object scroll(ScrollScope scope, kotlin.jvm.functions.Function2 block, continuations.ContinuationImpl c) {
        // A suspended scroll returns the suspension marker so that the caller can resume later;
        // any other result is dropped and Unit is returned instead.
        Object result = this.decayAnimation.scroll(scope, block, c);
        if (result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final boolean canScrollBackward() {
        return (Boolean) canScrollBackward.getValue();
    }

    @Override
    public final boolean isScrollInProgress() {
        return this.decayAnimation.isAnimating();
    }

    @Override
    public final boolean canScrollForward() {
        return (Boolean) canScrollForward.getValue();
    }

    @Override
    public final float dispatchRawDelta(float delta) {
        // Raw deltas go straight to computeDecay, and its return value is passed back unchanged.
        return this.decayAnimation.computeDecay(delta);
    }
}
