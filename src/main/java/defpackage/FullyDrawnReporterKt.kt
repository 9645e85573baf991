package defpackage

/**
 * Registers a reporter with this [FullyDrawnReporter] and runs [reporter] unless drawing has
 * already been reported. The registered reporter is removed once [reporter] completes or throws.
 */
public suspend fun FullyDrawnReporter.reportWhenComplete(
    reporter: suspend () -> Unit,
) {
    addReporter()
    if (isReported()) return
    // If the suspended reporter is cancelled, finally still runs, so the reporter is removed then
    // too.
    try {
        reporter()
    } finally {
        removeReporter()
    }
}
