/*
 * A result is either Success with data or Error with a code and message; map transforms only
 * Success data and rebuilds an Error with the same fields.
 */
package com.galnorix.vmp.common.network.model

sealed interface ApiResponse<out T> {
    data class Success<out T>(val data: T) : ApiResponse<T>
    data class Error(val errorCode: String, val errorMessage: String) : ApiResponse<Nothing>
}

fun <T, R> ApiResponse<T>.map(transform: (T) -> R): ApiResponse<R> =
    when (this) {
        is ApiResponse.Success -> ApiResponse.Success(transform(this.data))
        is ApiResponse.Error -> ApiResponse.Error(this.errorCode, this.errorMessage)
    }
