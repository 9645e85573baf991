package defpackage

import java.nio.file.Path

// Propagates every error to the caller.
object ThrowingErrorHandler : ErrorHandler {
    /**
     * Return type Nothing: it never returns normally, rethrowing the same exception.
     */
    override fun invoke(source: Path, target: Path, exception: Exception): Nothing { throw exception }
}
