/*
 * Interface for a timeline that returns a period for a value, reports whether it is live and its
 * current time, and offers several long computations on one or two values.
 */
package defpackage;

public interface MediaTimeline {
    
    
    PlaybackPeriod getPeriod(long value);

    
    boolean isLive();

    
    long getCurrentTimeUs();

    
    long toWallClock(long value);

    
    long getLatest(long value);

    
    long getOffset(long first, long second);

    
    long getClamped(long first, long second);

    
    long getLimit(long first, long second);

    
    long getMidpoint(long first, long second);

    
    long getSpan(long first, long second);
}
