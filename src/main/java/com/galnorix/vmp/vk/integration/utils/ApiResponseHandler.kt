/*
 * Unwraps a successful ApiResponse to its data, throwing VkApiException on any Error.
 */
package com.galnorix.vmp.vk.integration.utils

import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse

internal inline fun <T> ApiResponse<T>.getOrThrow(): T = when (this) {
    is ApiResponse.Success -> data
    is ApiResponse.Error -> throw VkApiException()
}
