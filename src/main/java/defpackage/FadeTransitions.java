/*
 * Provides four fade evaluators as shared constants and picks one from a fade mode and an
 * expansion direction. Each evaluator turns a progress value and two thresholds into a
 * FadeModeResult holding two alpha values with endpoints 0 and 255, built by TransitionUtils.lerp
 * and marked as start-on-top or end-on-top.
 */
package defpackage;

/** Fade mode evaluators and their lookup by fade mode. */
 class FadeTransitions {

  /**
   * Keeps the first alpha at 255 and interpolates the second from 0 to 255 between the thresholds,
   * with the end on top; fadeOverlapFraction is ignored.
   */
  public static final FadeModeEvaluator FADE_IN =
      new FadeModeEvaluator() {
        @Override
        public FadeModeResult evaluate(
            float progress,
            float startThreshold,
            float endThreshold,
            float fadeOverlapFraction) {
          return FadeModeResult.endOnTop(
              255,
              TransitionUtils.lerp(0, 255, startThreshold, endThreshold, progress));
        }
      };
  /**
   * Mirror of FADE_IN: the first alpha goes from 255 to 0, the second stays at 255, and the start
   * is on top.
   */
  public static final FadeModeEvaluator FADE_OUT =
      new FadeModeEvaluator() {
        @Override
        public FadeModeResult evaluate(
            float progress,
            float startThreshold,
            float endThreshold,
            float fadeOverlapFraction) {
          return FadeModeResult.startOnTop(
              TransitionUtils.lerp(255, 0, startThreshold, endThreshold, progress), 255);
        }
      };
  public static final FadeModeEvaluator CROSS_FADE =
      new FadeModeEvaluator() {
        @Override
        public FadeModeResult evaluate(
            float progress,
            float startThreshold,
            float endThreshold,
            float fadeOverlapFraction) {
          return FadeModeResult.startOnTop(
              TransitionUtils.lerp(255, 0, startThreshold, endThreshold, progress),
              TransitionUtils.lerp(0, 255, startThreshold, endThreshold, progress));
        }
      };
  public static final FadeModeEvaluator FADE_MIDPOINT =
      new FadeModeEvaluator() {
        @Override
        public FadeModeResult evaluate(
            float progress,
            float startThreshold,
            float endThreshold,
            float fadeOverlapFraction) {
          // The switch point sits fadeOverlapFraction of the way between the thresholds: with
          // thresholds 0.2 and 1.0 and fraction 0.5, midPoint is 0.2 + 0.8 × 0.5 = 0.6, so the
          // start fades out over 0.2–0.6 and the end fades in over 0.6–1.0.
          float midPoint = startThreshold + ((endThreshold - startThreshold) * fadeOverlapFraction);
          return FadeModeResult.startOnTop(
              TransitionUtils.lerp(255, 0, startThreshold, midPoint, progress),
              TransitionUtils.lerp(0, 255, midPoint, endThreshold, progress));
        }
      };

  /**
   * Mode 0 fades the end in when expanding, otherwise the start out; mode 1 does the reverse. Any
   * other value throws IllegalArgumentException.
   */
  public static FadeModeEvaluator forMode(int fadeMode, boolean isExpanding) {
    switch (fadeMode) {
      case 0:
        return isExpanding ? FADE_IN : FADE_OUT;
      case 1:
        return isExpanding ? FADE_OUT : FADE_IN;
      // Modes 2 and 3 return the same evaluator whatever isExpanding is.
      case 2:
        return CROSS_FADE;
      case 3:
        return FADE_MIDPOINT;
      default:
        throw new IllegalArgumentException("Invalid fade mode: " + fadeMode);
    }
  }
};
