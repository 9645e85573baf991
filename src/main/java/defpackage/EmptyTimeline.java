/*
 * MediaTimeline with no windows that always reports itself empty and answers each query with a
 * fixed value, ignoring its arguments, except that getPeriod returns the period given at
 * construction and getNextPeriodIndex returns its durationUs argument.
 */
package defpackage;

final class EmptyTimeline implements MediaTimeline {

    public final PlaybackPeriod placeholderPeriod;

    public EmptyTimeline(PlaybackPeriod placeholderPeriod) {
        this.placeholderPeriod = placeholderPeriod;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final long getPeriodCount(long durationUs) {
        return 1L;
    }

    @Override
    public final long getWindowCount() {
        return 0L;
    }

    @Override
    public final long getNextPeriodIndex(long index, long durationUs) {
       return durationUs;
    }

    @Override
    public final long getPreviousPeriodIndex(long index, long durationUs) {
        return 0L;
    }

    @Override
    public final long getPeriodDurationUs(long index, long nowUs) {
        return -9223372036854775807L;
    }

    @Override
    public final long getFirstPeriodIndex(long durationUs) {
        return 0L;
    }

    @Override
    public final long getDefaultPositionUs(long durationUs, long nowUs) {
        return 1L;
    }

    @Override
    public final PlaybackPeriod getPeriod(long index) {
       // The same placeholder comes back for every index, including negative or out-of-range ones.
       return placeholderPeriod;
    }

    @Override
    public final long getPeriodPositionUs(long positionUs, long durationUs) {
        return 0L;
    }
}
