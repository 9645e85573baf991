/*
 * Builds animators that show or hide endView relative to startView. Each one plays a bounds morph,
 * a fade, and a horizontal translation of translatedViews together, all with the same duration.
 * Show makes endView VISIBLE when it starts, and hide makes it GONE when it ends. Every setting
 * comes from public fields, which must be set before an animator is created. The listeners in
 * listeners are attached after the visibility listener.
 */
package defpackage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import java.util.List;

/**
 * Transition utilities
 */
@RestrictToLibraryGroup(RestrictToLibraryGroup.Scope.LIBRARY_GROUP)
public class ViewVisibilityTransition {
    public long duration;
    public View startView;
    public View endView;
    /**
     * Offset passed with startView to ViewBounds.calculateRect; endOffset plays the same role for
     * endView.
     */
    public int startOffset;
    public int endOffset;
    public List translatedViews;
    public List listeners;
    public ValueAnimator.AnimatorUpdateListener additionalUpdateListener;

    @NonNull2
    public Animator createHideAnimator() {
        Animator hideAnimator = createAnimator(false);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endView.setVisibility(View.GONE);
            }
        });
        addListeners(hideAnimator, listeners);
        return hideAnimator;
    }

    @NonNull2
    public Animator createShowAnimator() {
        Animator showAnimator = createAnimator(true);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                endView.setVisibility(View.VISIBLE);
            }
        });
        addListeners(showAnimator, listeners);
        return showAnimator;
    }

    /**
     * Both directions animate from start values to end values; appearing only selects the
     * interpolators through InterpolatorUtils.forDirection.
     */
    public final AnimatorSet createAnimator(boolean appearing) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(createBoundsAnimator(appearing),
                createFadeAnimator(appearing), createTranslationAnimator(appearing));
        return animatorSet;
    }

    /**
     * A single dstBounds Rect is given to BoundsEvaluator and applied to endView by updateBounds
     * on each update; additionalUpdateListener is added after that listener.
     */
    public final Animator createBoundsAnimator(boolean appearing) {
        Rect startBounds = ViewBounds.calculateRect(startView, startOffset);
        Rect endBounds = ViewBounds.calculateRect(endView, endOffset);
        Rect dstBounds = new Rect(startBounds);
        ValueAnimator corners = ValueAnimator.ofObject(new BoundsEvaluator(dstBounds), startBounds,
                endBounds);
        corners.addUpdateListener(animator -> updateBounds(dstBounds, animator));
        if (additionalUpdateListener != null) {
            corners.addUpdateListener(additionalUpdateListener);
        }
        corners.setDuration(duration);
        corners.setInterpolator(InterpolatorUtils.forDirection(appearing, AnimationInterpolators.MOVE));
        return corners;
    }

    public final Animator createFadeAnimator(boolean appearing) {
        List shapeCornerAppearanceList = ViewBounds.collectViews(endView);
        ValueAnimator fade = ValueAnimator.ofFloat(0, 1);
        fade.addUpdateListener(AnimatorUpdateListeners.alphaListener(shapeCornerAppearanceList));
        fade.setDuration(duration);
        fade.setInterpolator(InterpolatorUtils.forDirection(appearing, AnimationInterpolators.FADE));
        return fade;
    }

    /**
     * The animator argument is unused; endView receives whatever dstBounds holds at this moment.
     */
    public final void updateBounds(Rect dstBounds, ValueAnimator animator) {
        ViewBounds.applyBounds(endView, dstBounds);
    }

    /**
     * The start value sums the left and right edge differences. Example: startView 100–300 and
     * endView 50–350 give (50−100)+(300−350) = −100, which animates to 0.
     */
    public final Animator createTranslationAnimator(boolean appearing) {
        ValueAnimator translation = ValueAnimator.ofFloat(((endView.getLeft() - startView.getLeft())
                + (startView.getRight() - endView.getRight())), 0);
        translation.addUpdateListener(AnimatorUpdateListeners.translationListener(translatedViews));
        translation.setDuration(duration);
        translation.setInterpolator(InterpolatorUtils.forDirection(appearing,
                AnimationInterpolators.MOVE));
        return translation;
    }

    /**
     * listeners must be non-null and hold only AnimatorListenerAdapter objects, because the loop
     * casts each element.
     */
    public final void addListeners(Animator animator, List listeners) {
        for (AnimatorListenerAdapter listener : (List<AnimatorListenerAdapter>) listeners) {
            animator.addListener(listener);
        }
    }
}
