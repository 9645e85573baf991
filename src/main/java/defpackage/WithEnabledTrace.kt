package defpackage

/**
 * isEnabled is read once, so begin and end stay paired even if it changes mid-block.
 */
inline fun <T> TraceSession.trace(label: String, block: () -> T): T {

    val enabled = isEnabled

    try {

        if (enabled) {beginSection(label)}

        return block()
    } finally {

        if (enabled) {endSection()}

    }
}
