/*
 * Holds one serializable snippet block with its title, text, image string, kind, navigation target
 * and attached audios, each mapped from a serialized field name. The "type" and "nav_url" fields
 * go through custom serializers into the nested ItemType enum and Navigation variants.
 */
package defpackage

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.plugin.vk.data.model.api.snippets.SnippetBlockItemApi")
class SnippetBlockItem(
    @SerialName("title")
    val title: String,
    @SerialName("text")
    val description: String,
    @SerialName("image")
    val sourceImage: String,
    @SerialName("type")
    @Serializable(with = ItemTypeSerializer::class)
    val type: ItemType,
    @SerialName("nav_url")
    @Serializable(with = NavigationSerializer::class)
    val navigation: Navigation,
    @SerialName("audios")
    val items: List<AudioApi>,
    // Falls back to a random id when the payload has none
    val id: String = UUID.randomUUID().toString()
) {
    /**
     * Block kind, decoded from the "type" field by ItemTypeSerializer.
     */
    enum class ItemType {
        OTHER,
        PLAYLIST,
        ALBUM,
        ARTIST_MIX,
        TRACK_MIX
    }

    /**
     * Where the block leads, built from "nav_url" by NavigationSerializer. OTHER carries no data,
     * Artist needs only an id, and Playlist and Album also need an owner id.
     */
    interface Navigation {
        data object OTHER : Navigation

        class Playlist(val id: String, val ownerId: String) : Navigation

        class Artist(val id: String) : Navigation

        class Album(val id: String, val ownerId: String) : Navigation
    }
}
