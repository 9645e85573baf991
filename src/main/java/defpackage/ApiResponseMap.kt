/*
 * Transforms Success data with the lambda; an Error keeps its code and message.
 */
package defpackage

inline fun <T, R> ApiResponse<T>.map(
    data: (T) -> R
) = when (this) {
    is ApiResponse.Success<T> -> ApiResponse.Success(data(this.data))
    is ApiResponse.Error -> ApiResponse.Error(errorCode, errorMessage)
}
