/*
 * Defines the serializable ad settings: a delay, a frequency and a list of networks, each with
 * named interstitial and native feed slot lists that are read through ContentSerializer and
 * default to empty when absent.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class AdConfig(
    val delay: Int,
    val frequency: Int,
    val networks: List<Network>,
) {

    @Serializable
    internal class Network(
        val name: String,
        val slots: Slots,
    ) {

        /**
         * Slot is sealed, so its cases are Base, Keyed (both a Base and Identified), Identified
         * and Priced, which carries an id plus a minimum price.
         */
        internal sealed interface Slot {
            open class Base : Slot {
                class Keyed(override val id: String) : Base(), Identified
            }

            internal sealed interface Identified : Slot {
                val id: String
            }

            class Priced(override val id: String, val minPrice: Float) : Identified
        }

        @Serializable
        internal class Slots(
            @Serializable(with = ContentSerializer::class)
            val interstitial: List<Slot> = emptyList(),
            @SerialName("native_feed")
            @Serializable(with = ContentSerializer::class)
            val nativeFeed: List<Slot> = emptyList()
        )
    }

}
