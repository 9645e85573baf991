/*
 * Holds a suspend handler for an exception and its error message; as lateinit, it must be assigned
 * before any read.
 */
package defpackage

class TrackHandlerHolder : Tagged2 {
    lateinit var handler: suspend (
        exception: Throwable,
        message: ErrorMessage,
    ) -> Unit
}
