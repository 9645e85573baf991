/*
 * Models an API call result as either decoded data or an error read from the error_code and
 * error_msg fields.
 */
package com.galnorix.vmp.plugin.vk.data.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed interface ApiResponse<out T> {

    data class Success<T>(val data: T) : ApiResponse<T>

    @Serializable
    data class Error(
        @SerialName("error_code")
        val errorCode: Int,
        @SerialName("error_msg")
        val errorMessage: String
    ) : ApiResponse<Nothing>
}
