/*
 * Holds a like count, read from the serialized key likes into count.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.likes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LikesApi(
    @SerialName("likes")
    val count: Int
)
