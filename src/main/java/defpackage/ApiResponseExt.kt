package defpackage

/**
 * Throws UnwrapError on Error, and the error code and message are not carried into it.
 */
fun <T> ApiResponse<T>.unwrap(
) = when (this) {
    is ApiResponse.Error -> throw UnwrapError()
    is ApiResponse.Success -> data
}
