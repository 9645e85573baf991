/*
 * Turns a JSON array of wall post attachment objects into WallPost.Attachment values, dispatching
 * on each object's "type" field and dropping unrecognised types. Audio and playlist entries are
 * decoded whole through generated serializers. Doc, photo and video entries each keep only their
 * largest image, judged by width times height, and become Image attachments. The decoder must be a
 * JsonDecoder, and only decoding is implemented.
 */
package defpackage

import kotlinx.coroutines.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

object WallPostAttachmentsSerializer : KSerializer<List<WallPost.Attachment>> {

    /**
     * Json instance used by parseAudio.
     */
    val json = JsonConfig.default.json()

    /**
     * The descriptor declares no elements, and the getter builds a new one on every access.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor(
            serialName = "WallPostAttachmentsSerializer"
        )

    /**
     * The cast fails for any decoder that is not a JsonDecoder, and jsonArray fails when the root
     * element is not an array.
     */
    override fun deserialize(decoder: Decoder): List<WallPost.Attachment> =
        (decoder as JsonDecoder).decodeJsonElement()
            .jsonArray
            .mapNotNull {
                val o = it.jsonObject
                // mapNotNull drops entries whose type matches no branch as well as entries whose
                // parser returns null.
                when (getString(o, "type")) {
                    "doc" -> parseDoc(o)
                    "audio" -> parseAudio(o)
                    "photo" -> parsePhoto(o)
                    "video" -> parseVideo(o)
                    "audio_playlist" -> parseAudioPlaylist(o)
                    else -> null
                }
            }

    /**
     * Decodes the nested "audio" object as a CatalogPage; decoding errors are not caught and
     * propagate out of deserialize.
     */
    fun parseAudio(audioJson: JsonObject): WallPost.Attachment.Audio =
        WallPost.Attachment.Audio(
            json.decodeFromJsonElement(
                deserializer = CatalogPage.serializer(),
                element = getObject(audioJson, "audio")
            )
        )

    // A doc without a usable preview yields no attachment; cancellation is rethrown
    fun parseDoc(docJson: JsonObject): WallPost.Attachment? = try {
        // Walks doc, then preview, then photo, then sizes; any exception thrown along this path
        // becomes a null result in the catch below.
        getObject(docJson, "doc")
            .run {
                getObject(this, "preview")
            }
            .run {
                getObject(this, "photo")
            }
            .run {
                getArray(this, "sizes")
            }
            .maxByOrNull {
                // Keeps the size with the largest area: for example, 640x480 (307200) beats
                // 800x300 (240000). An empty array yields null, and so no attachment.
                it.jsonObject.run { getInt(this, "width") * getInt(this, "height") }
            }
            ?.jsonObject
            ?.run {
                // Doc previews carry the image address under "src", whereas the photo and video
                // parsers read "url".
                WallPost.Attachment.Image(
                    url = getStringValue(this, "src"),
                    width = getInt(this, "width"),
                    height = getInt(this, "height")
                )
            }
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation is not swallowed and reported as a missing
        // attachment.
        if (e is CancellationException) throw e
        null
    }

    /**
     * Unlike parseDoc, this has no try/catch, so any exception here propagates out of deserialize
     * and aborts the whole list.
     */
    fun parsePhoto(imageJson: JsonObject): WallPost.Attachment.Image? =
        getObject(imageJson, "photo")
            .run {
                getArray(this, "sizes")
            }
            .maxByOrNull {
                it.jsonObject.run { getInt(this, "width") * getInt(this, "height") }
            }
            ?.run {
                jsonObject
            }
            ?.run {
                WallPost.Attachment.Image(
                    url = getStringValue(this, "url"),
                    width = getInt(this, "width"),
                    height = getInt(this, "height")
                )
            }

    /**
     * Decodes the "audio_playlist" object as a CatalogBlock3 using a Json instance obtained from
     * the default config on each call.
     */
    fun parseAudioPlaylist(
        playlistAttachmentJson: JsonObject
    ): WallPost.Attachment =
        WallPost.Attachment.Playlist(
            JsonConfig.default.json()
                .decodeFromJsonElement(
                    deserializer = CatalogBlock3.serializer(),
                    element = getObject(playlistAttachmentJson, "audio_playlist")
                )
        )

    /**
     * A video contributes its largest thumbnail from the "image" array rather than from "sizes",
     * and it yields an Image attachment, not a video one.
     */
    fun parseVideo(videoJson: JsonObject): WallPost.Attachment? =
        getObject(videoJson, "video")
            .run {
                getArray(this, "image")
            }
            .maxByOrNull {
                it.jsonObject.run { getInt(this, "width") * getInt(this, "height") }
            }
            ?.jsonObject
            ?.run {
                WallPost.Attachment.Image(
                    url = getStringValue(this, "url"),
                    width = getInt(this, "width"),
                    height = getInt(this, "height")
                )
            }

    /**
     * Encoding writes nothing, so this serializer is usable for reading only.
     */
    override fun serialize(encoder: Encoder, value: List<WallPost.Attachment>) = Unit
}
