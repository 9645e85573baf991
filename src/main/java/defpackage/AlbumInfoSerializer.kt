/*
 * Reads an AlbumInfo that was stored as a JSON string whose text is itself JSON: the element is
 * first decoded as a string, then that string is parsed into AlbumInfo.
 */
package defpackage

object OldAlbumInfoSerializer : KSerializer<OldVkLocalTrackItem.AlbumInfo?> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("OldAlbumInfoSerializer")
    private val json = JsonHolder.instance.get().json

    override fun deserialize(decoder: Decoder): OldVkLocalTrackItem.AlbumInfo? {
        return runCatchingNonCancellation {
            // Works only under a JsonDecoder; any other decoder fails this cast.
            val jsonElement = (decoder as JsonDecoder).decodeJsonElement()

            val string = json.decodeFromJsonElement(String.serializer(), jsonElement)

            json.decodeFromString(OldVkLocalTrackItem.AlbumInfo.serializer(), string)
        }
    }

    override fun serialize(encoder: Encoder, value: OldVkLocalTrackItem.AlbumInfo?) {
        // writes nothing
    }
}
