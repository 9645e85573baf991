package defpackage

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

internal object SystemClockSource : TimeRange {

  /**
   * @return time in [MICROSECONDS]
   */
  override fun wallTime(): Long {
    // Milliseconds are scaled to microseconds, so the last three digits are always zero; 1500 ms
    // gives 1500000.
    return System.currentTimeMillis() * 1000
  }

  /**
   * @return time elapsed since boot
   */
  override fun monotonicTime(): Duration {
    // elapsedRealtime counts deep sleep and ignores wall-clock changes, so it suits measuring
    // intervals.
    return SystemClock.elapsedRealtime().milliseconds
  }
}
