package defpackage;

import java.util.Collections;
import java.util.List;

/**
 * An immutable timeline of the {@link #getCuesAtTime(long) cues} within a media stream. The times of
 * all of the cues must be defined in ascending order.
 */
final class CueTimeline implements CueTrack {

    public final TextCue[] cues;
    public final long[] timesUs;

    /**
     * cues and timesUs are parallel arrays with cues[i] at timesUs[i]. Both are kept without
     * copying.
     */
    public CueTimeline(TextCue[] cues, long[] timesUs) {
        this.cues = cues;
        this.timesUs = timesUs;
    }

    @Override
    public int getNextEventIndex(long timeUs) {
        int index = MediaUtil.searchCeil(timesUs, timeUs, false, false);
        // Returns -1 when no event time follows timeUs.
        return index < timesUs.length ? index : -1;
    }

    @Override
    public List<TextCue> getCuesAtTime(long timeUs) {
        int index = MediaUtil.searchFloor(timesUs, timeUs, true, false);
        // -1 means timeUs comes before every event. TextCue.EMPTY marks a span with no cue.
        if (index == -1 || cues[index] == TextCue.EMPTY) {
            return Collections.emptyList();
        } else {
            return Collections.singletonList(cues[index]);
        }
    }

    @Override
    public long getEventTimeUs(int eventIndex) {
        Checks.checkArgument(eventIndex >= 0);
        Checks.checkArgument(eventIndex < timesUs.length);
        return timesUs[eventIndex];
    }

    @Override
    public int getEventCount() {
        return timesUs.length;
    }
}
