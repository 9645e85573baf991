/*
 * Turns the JSON array of a wall post's attachments into a list of WallPostApi.Attachment values,
 * and only decodes. deserialize reads the raw array from the JsonDecoder and sends each object to
 * one parse function, chosen by its "type" field. Any entry that yields null is dropped. Audio and
 * playlist entries are decoded in full through the Json instance from Dependencies. Video, photo
 * and doc entries are each reduced to a single Image holding their largest-area picture, and
 * unknown types are skipped instead of failing the list.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.wall

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getInt
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.core.utils.json.getStringValue
import com.galnorix.vmp.plugin.vk.data.di.Dependencies
import com.galnorix.vmp.plugin.vk.data.model.api.audio.AudioApi
import com.galnorix.vmp.plugin.vk.data.model.api.playlist.PlaylistInfoApi
import java.util.concurrent.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

object WallPostAttachmentsSerializer: KSerializer<List<WallPostApi.Attachment>> {

    /**
     * This is a getter, so a new class descriptor with no elements is built each time it is read.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("WallPostAttachmentsSerializer")

    /**
     * Read once, when the object is first initialized. parseAudio uses this field, while
     * parsePlaylist reads Dependencies.json directly.
     */
    private val json: Json = Dependencies.json

    override fun deserialize(decoder: Decoder): List<WallPostApi.Attachment> {
        // The cast ties this serializer to the JSON format, so any other Decoder fails with
        // ClassCastException. A top-level element that is not an array fails inside jsonArray.
        val rawJson = (decoder as JsonDecoder).decodeJsonElement().jsonArray

        // mapNotNull keeps the server's order and removes every null result, so skipped entries
        // leave no gaps in the list.
        return rawJson.mapNotNull {
            it.jsonObject.let { jsonObject ->
                when (jsonObject.getString("type")) {
                    "audio" -> {
                        // A decoding error from decodeFromJsonElement is not caught here, so it
                        // escapes deserialize and fails the whole attachment list.
                        parseAudio(jsonObject)
                    }

                    "audio_playlist" -> {
                        // Wraps the "audio_playlist" object decoded as PlaylistInfoApi. Errors
                        // propagate just as for audio.
                        parsePlaylist(jsonObject)
                    }

                    "video" -> {
                        // A video becomes a still Image, not a video. For example, images 130x96
                        // (area 12480) and 320x240 (76800) give the 320x240 entry. On equal areas
                        // the first one wins, and an empty image array gives null, which drops the
                        // entry.
                        parseVideo(jsonObject)
                    }

                    "doc" -> {
                        // A doc is shown as the largest of its preview photo sizes, with the link
                        // read from "src" rather than "url".
                        parseDoc(jsonObject)
                    }

                    "photo" -> {
                        // Picks the size with the largest area, e.g. 800x600 (480000) over
                        // 1280x300 (384000). A photo with no sizes is dropped, since maxBy throws
                        // on an empty sizes array.
                        if (jsonObject.getObject("photo").getArrayOrDefault("sizes").isEmpty()) null
                        else parsePhoto(jsonObject)
                    }

                    else -> {
                        // Every type not listed above maps to null and so never reaches the
                        // result.
                        null
                    }
                }
            }
        }
    }

    override fun serialize(encoder: Encoder, value: List<WallPostApi.Attachment>) {
        // Только десериализация.
    }

    /**
     * Парсинг аудио.
     */
    fun parseAudio(audioAttachmentJson: JsonObject) =
        WallPostApi.Attachment.Audio(
            json.decodeFromJsonElement<AudioApi>(audioAttachmentJson.getObject("audio"))
        )

    /**
     * Парсинг плейлиста.
     */
    fun parsePlaylist(playlistAttachmentJson: JsonObject): WallPostApi.Attachment =
        WallPostApi.Attachment.Playlist(
            Dependencies.json.decodeFromJsonElement<PlaylistInfoApi>(playlistAttachmentJson.getObject("audio_playlist"))
        )

    /**
     * Парсинг видео.
     */
    fun parseVideo(videoAttachmentJson: JsonObject): WallPostApi.Attachment? =
        videoAttachmentJson.getObject("video")
            .getArrayOrDefault("image")
            .maxByOrNull { line ->
                line.jsonObject.getInt(
                    "width"
                ) * line.jsonObject.getInt(
                    "height"
                )
            }
            ?.jsonObject?.let { jsonObject ->
                WallPostApi.Attachment.Image(
                    image = jsonObject.getStringValue("url"),
                    width = jsonObject.getInt("width"),
                    height = jsonObject.getInt("height"),
                )
            }

    /**
     * Парсинг медиа. Возвращает максимально возможное разрешение.
     */
    fun parsePhoto(imageAttachmentJson: JsonObject) =
        imageAttachmentJson.getObject("photo")
            .getArrayOrDefault("sizes")
            .maxBy { line ->
                line.jsonObject.getInt("width") * line.jsonObject.getInt("height")
            }
            .jsonObject
            .let { jsonObject ->
                WallPostApi.Attachment.Image(
                    image = jsonObject.getStringValue("url"),
                    width = jsonObject.getInt("width"),
                    height = jsonObject.getInt("height"),
                )
            }

    /**
     * Парсинг документов. Воспринимает их как изображение превью с наибольшим разрешением.
     */
    fun parseDoc(docAttachmentJson: JsonObject): WallPostApi.Attachment? =
        try {
            // Any exception thrown while walking this chain turns the doc into null, so one
            // malformed doc drops only itself and not the whole list.
            docAttachmentJson.getObject("doc")
                .getObject("preview")
                .getObject("photo")
                .getArrayOrDefault("sizes")
                .maxByOrNull { line ->
                    line.jsonObject.getInt(
                        "width"
                    ) * line.jsonObject.getInt(
                        "height"
                    )
                }
                ?.jsonObject?.let { jsonObject ->
                    WallPostApi.Attachment.Image(
                        image = jsonObject.getStringValue("src"),
                        width = jsonObject.getInt("width"),
                        height = jsonObject.getInt("height"),
                    )
                }
        }
        catch (ex: Exception) {
            // CancellationException is rethrown so that coroutine cancellation still propagates
            // instead of being swallowed as a parse failure.
            if (ex is CancellationException) throw ex
            null
        }

}
