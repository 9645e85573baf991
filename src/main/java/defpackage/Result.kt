/*
 * Outcome type: either a success tagged local or remote, or a failure that holds its error.
 */
package defpackage

sealed interface Result<T> {
    enum class Source {
        LOCAL, REMOTE
    }
    class Success<T>(val source: Source, private val result: Any?): Result<T> {
        fun value(): T = result as T
    }
    class Failure(val error: Throwable): Result<Nothing>
}
