package defpackage

// Producer body of a ticker channel: sends ticks according to the schedule mode.
internal fun tickerProducer(
    mode: ScheduleMode,
    period: Long,
    delay: Long
): suspend CoroutineScope3<Unit>.() -> Unit = {
    when (mode) {
        // period and delay pass through unchanged. Any other mode sends no ticks, and the producer
        // returns at once.
        ScheduleMode.FIXED_PERIOD -> tickerFixedPeriod(period, delay, sender())
        ScheduleMode.FIXED_DELAY -> tickerFixedDelay(period, delay, sender())
        else -> {}
    }
}
