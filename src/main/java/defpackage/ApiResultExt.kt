/*
 * Returns Success data, or null for any Error, dropping its code and message.
 */
package defpackage

fun <T> ApiResult<T>.dataOrNull(
) = when (this) {
    is ApiResult.Error -> null
    is ApiResult.Success -> data
}
