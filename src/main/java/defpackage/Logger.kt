/*
 * A sink for log messages, each with a priority, a tag and text.
 */
package defpackage

interface Logger {
    fun log(priority: Int, tag: String, message: String)
}
