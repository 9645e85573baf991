/*
 * Transforms the data of a successful response with a function and rebuilds errors unchanged.
 */
package com.galnorix.vmp.plugin.vk.data.network.api

internal inline fun <T, R> ApiResponse<T>.map(data: (T) -> R): ApiResponse<R> =
    when (this) {
        is ApiResponse.Success -> ApiResponse.Success(data(this.data))
        is ApiResponse.Error -> ApiResponse.Error(errorCode, errorMessage)
    }
