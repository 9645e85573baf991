/*
 * Sends each message to Android's log first and then to every registered logger, while holding the
 * list's lock; isLoggable defers to LogFilter.
 */
package defpackage

import android.util.Log

object KLog {
    fun isLoggable(minLevel: LogLevel) = LogFilter.isEnabled(minLevel)

    val loggers = mutableListOf<Logger>()

    fun log(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
        synchronized(loggers) {
            for (logger in loggers) {
                logger.log(priority, tag, message)
            }
        }
    }
}
