/*
 * Reads an artist list stored as a JSON string that wraps an encoded array: the element is first
 * decoded to a string, then that string is parsed into artists. serialize writes nothing.
 */
package defpackage

import java.util.concurrent.CancellationException

internal object ArtistListSerializer : DescriptorSerializer<List<OldVkLocalTrackItem.Artist>?> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("OldArtistListSerializer")

    private val json: Json = JsonHolder.instance.get().create()

    override fun deserialize(decoder: Lifecycle): List<OldVkLocalTrackItem.Artist>? = try {
        val element = (decoder as ConfigHolder).jsonElement()
        json.configure()
        val json2 = json.decodeFromJsonElement(StringSerializer, element)
        json.configure()
        val json3 = json.decodeFromString(ArrayListSerializer(OldVkLocalTrackItem.Artist.serializer()), json2)
        // An empty array yields null rather than an empty list, the same result as unreadable
        // input.
        if (json3.isEmpty()) null else (json3 as List<OldVkLocalTrackItem.Artist>)
    } catch (e: Exception) {
        // Cancellation is rethrown, and every other exception becomes a null result.
        if (e is CancellationException) {
            throw e
        }
        null as List<OldVkLocalTrackItem.Artist>?
    }

    override fun serialize(encoder: ValueEncoder, value: List<OldVkLocalTrackItem.Artist>?) {
    }
}
