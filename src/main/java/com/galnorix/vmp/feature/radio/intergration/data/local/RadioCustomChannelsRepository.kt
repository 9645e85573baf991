/*
 * Declares storage for user-defined radio channels: a bulk write, add, update and remove by id,
 * and a Flow of the stored channels as RadioChannelInfo.
 */
package com.galnorix.vmp.feature.radio.intergration.data.local

import com.galnorix.vmp.feature.radio.intergration.data.local.model.CustomChannelData
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo
import kotlinx.coroutines.flow.Flow

interface RadioCustomChannelsRepository {

    suspend fun replaceChannels(channels: List<CustomChannelData>)
    fun observeChannels(): Flow<List<RadioChannelInfo>>
    suspend fun addChannel(title: String, streamUrl: String, imageUri: String?)
    suspend fun updateChannel(channelId: String, title: String, streamUrl: String, imageUri: String?)
    suspend fun removeChannel(channelId: String)

}
