/*
 * Applies the lambda to Success data; an Error is rebuilt unchanged.
 */
package defpackage

inline fun <T, R> ApiResult<T>.map(
    data: (T) -> R
) = when (this) {
    is ApiResult.Success -> ApiResult.Success(data(this.data))
    is ApiResult.Error -> ApiResult.Error(errorCode, errorMessage)
}
