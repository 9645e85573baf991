/*
 * Holds a suspend error handler that must be assigned before it is read.
 */
package defpackage

class ErrorHolder : Tagged2 {
    lateinit var handler: suspend (Throwable) -> Unit
}
