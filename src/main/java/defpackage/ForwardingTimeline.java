/*
 * Base class for timelines that wrap another PlaybackTimeline and pass each query shown here to it
 * unchanged. A subclass overrides only the answers it alters, and every other query keeps matching
 * the wrapped timeline.
 */
package defpackage;

/** Forwarding implementation of {@link PlaybackTimeline}. */
public abstract class ForwardingTimeline extends PlaybackTimeline {

  /**
   * Wrapped timeline; it is fixed at construction and receives every delegated call.
   */
  public final PlaybackTimeline timeline;

  public ForwardingTimeline(PlaybackTimeline timeline) {
    this.timeline = timeline;
  }

  /**
   * Window navigation, including shuffle order, comes straight from the wrapped timeline, so a
   * subclass that changes window indices must override these methods too.
   */
  @Override
  public int getLastWindowIndex(boolean shuffleModeEnabled) {
    return timeline.getLastWindowIndex(shuffleModeEnabled);
  }

  @Override
  public int getFirstWindowIndex(boolean shuffleModeEnabled) {
    return timeline.getFirstWindowIndex(shuffleModeEnabled);
  }

  @Override
  public int getNextWindowIndex(
      int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    return timeline.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
  }

  @Override
  public int getPreviousWindowIndex(
      int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    return timeline.getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
  }

  /**
   * The caller-supplied Window is filled by the wrapped timeline, and whatever it returns is
   * returned here.
   */
  @Override
  public Window getWindow(
      int windowIndex, Window window, long defaultPositionProjectionUs) {
    return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
  }

  /**
   * The caller-supplied Period is filled by the wrapped timeline, and setIds is passed through
   * unchanged.
   */
  @Override
  public Period getPeriod(int periodIndex, Period period, boolean setIds) {
    return timeline.getPeriod(periodIndex, period, setIds);
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    return timeline.getIndexOfPeriod(uid);
  }

  @Override
  public Object getUidOfPeriod(int periodIndex) {
    return timeline.getUidOfPeriod(periodIndex);
  }

  @Override
  public int getPeriodCount() {
    return timeline.getPeriodCount();
  }

  @Override
  public int getWindowCount() {
    return timeline.getWindowCount();
  }
}
