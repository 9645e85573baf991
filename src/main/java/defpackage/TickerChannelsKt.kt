package defpackage

import kotlinx.coroutines.delay

/**
 * The delay starts only after send returns, so a slow receiver stretches every gap.
 */
suspend fun fixedDelayTicker(delayMillis: Long, initialDelayMillis: Long, channel: EffectSender) {
    delay(initialDelayMillis)
    while (true) {
        channel.send(Unit)
        delay(delayMillis)
    }
}

/**
 * Sends [Unit] to [channel] every [delayMillis], starting after [initialDelayMillis].
 *
 * Unlike [fixedDelayTicker], ticks follow a fixed schedule instead of a fixed delay between sends.
 * When the sender falls behind, the missed ticks are skipped and the schedule is realigned.
 */
suspend fun fixedPeriodTicker(delayMillis: Long, initialDelayMillis: Long, channel: EffectSender) {
    val startTimeNs = (TimeSources.current()?.nanoTime() ?: System.nanoTime()) + TimeUnits.millisToNanos(initialDelayMillis)
    delay(initialDelayMillis)
    val delayNs = TimeUnits.millisToNanos(delayMillis)
    var nextTimeNs = startTimeNs + delayNs
    channel.send(Unit)
    while (true) {
        val nowNs = TimeSources.current()?.nanoTime() ?: System.nanoTime()
        val timeToNextTimeNs = DefaultCmd.coerceAtLeast(nextTimeNs - nowNs, 0L)
        // The zero check keeps the modulo from dividing by zero.
        if (timeToNextTimeNs == 0L && delayNs != 0L) {
            // Skips missed ticks and keeps the old phase: delay 100, next 1000, now 1250 gives a
            // wait of 50, so the tick lands at 1300.
            val missedTicksNs = delayNs - (nowNs - nextTimeNs) % delayNs
            nextTimeNs = nowNs + missedTicksNs
            delay(TimeUnits.nanosToMillis(missedTicksNs))
        } else {
            delay(TimeUnits.nanosToMillis(timeToNextTimeNs))
        }
        // The next deadline is one period after the tick about to be sent.
        nextTimeNs += delayNs
        channel.send(Unit)
    }
}
