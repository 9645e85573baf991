/*
 * Holds either Success data or an Error whose code is a String.
 */
package defpackage

sealed interface ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>

    data class Error(
        val errorCode: String,
        val errorMessage: String
    ) : ApiResult<Nothing>
}
