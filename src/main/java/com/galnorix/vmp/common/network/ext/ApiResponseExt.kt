package com.galnorix.vmp.common.network.ext

import com.galnorix.vmp.common.network.model.ApiResponse

/**
 * Gives null for an Error, and also for a Success holding null.
 */
fun <T> ApiResponse<T>.dataOrNull(): T? {
    return if (this is ApiResponse.Success) data else null
}

/**
 * Gives the data of a Success; an Error throws with its code and message.
 */
fun <T> ApiResponse<T>.dataOrThrow(): T = when (this) {
    is ApiResponse.Success -> data
    is ApiResponse.Error -> throw IllegalStateException("$errorCode: $errorMessage")
}
