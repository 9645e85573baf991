/*
 * Models a network call result as either a Success holding data or an Error; only Error is
 * serializable, and it is read from the error_code and error_msg keys.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed interface ApiResponse<out T> {
    data class Success<T>(val data: T) : ApiResponse<T>

    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse.Error")
    data class Error(
        @SerialName("error_code")
        val errorCode: Int,
        @SerialName("error_msg")
        val errorMessage: String
    ) : ApiResponse<Nothing>
}
