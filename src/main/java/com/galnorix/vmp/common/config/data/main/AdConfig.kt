/*
 * Holds ad settings decoded with kotlinx.serialization: a delay, a frequency and a list of
 * networks, each with interstitial and native-feed slot lists that are read through
 * AdSlotListSerializer.
 */
package com.galnorix.vmp.common.config.data.main

import com.galnorix.vmp.common.config.data.main.serializer.AdSlotListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AdConfig(
    val delay: Int,
    val frequency: Int,
    val networks: List<Network>,
) {
    @Serializable
    class Network(
        val name: String,
        val slots: Slots
    ) {
        sealed interface Slot {
            /**
             * Lets callers read an id from Fixed.WithId or Priced without checking which one it
             * is.
             */
            sealed interface WithId : Slot {
                val id: String
            }

            open class Fixed : Slot {
                class WithId(override val id: String): Fixed(), Slot.WithId
            }

            class Priced(override val id: String, val minPrice: Float): Slot.WithId
        }

        /**
         * If the interstitial or native_feed key is missing, that list decodes as empty.
         */
        @Serializable
        class Slots(
            @Serializable(with = AdSlotListSerializer::class)
            val interstitial: List<Slot> = emptyList(),
            @SerialName("native_feed")
            @Serializable(with = AdSlotListSerializer::class)
            val nativeFeed: List<Slot> = emptyList(),
        )
    }
}
