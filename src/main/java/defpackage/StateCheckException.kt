package defpackage

/**
 * Exception thrown when a state check fails.
 *
 * @param message The detail message (which is saved for later retrieval by the [Throwable.message]
 * property).
 */
class StateCheckException(message: String) : IllegalStateException(message)
