/*
 * Models a decoded catalog section response as plain serializable classes. It holds one section,
 * given either directly or inside a nested catalog, plus top-level lists of groups, profiles,
 * audio pages, playlists, links, banners, artists, suggestions and music owners. Blocks inside a
 * section carry only id lists, while the full objects for those ids sit in the top-level lists.
 * Every list field defaults to empty, so an absent key decodes to an empty list. Fields with no
 * default must be present or decoding fails. Callers reach the active section through
 * firstSection.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.Transient

/**
 * Each class here carries an explicit SerialName, so its serial name stays the same even if the
 * Kotlin class is renamed or moved. sectionInternal is private and is read only through
 * firstSection.
 */
@Serializable
@SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi")
class CatalogSectionResponse(
    @SerialName("section")
    private val sectionInternal: Section? = null,
    val catalog: Catalog? = null,
    val groups: List<GroupApi.Group> = emptyList(),
    val profiles: List<ProfileApi.Profile> = emptyList(),
    val audios: List<CatalogPage> = emptyList(),
    val playlists: List<PlaylistApi> = emptyList(),
    @SerialName("recommended_playlists")
    val recommendedPlaylists: List<RecommendedPlaylist> = emptyList(),
    val links: List<Link> = emptyList(),
    @SerialName("catalog_banners")
    val banners: List<Banner> = emptyList(),
    val artists: List<Artist> = emptyList(),
    val suggestions: List<Suggestion> = emptyList(),
    @SerialName("music_owners")
    val musicOwners: List<MusicOwner> = emptyList(),
) {
    // Falls back to the first section of the catalog when no section is given directly.
    fun firstSection(): Section {
        // The direct section is tried first, then the catalog's first section. If section is
        // absent and catalog.sections is empty, firstOrNull yields null and error throws
        // IllegalStateException, so callers get an exception rather than null.
        return sectionInternal ?: catalog?.sections?.firstOrNull() ?: error("No catalog section found in response")
    }

    /**
     * The catalog wrapper only matters to firstSection; its sections default to empty when the key
     * is missing.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Catalog")
    class Catalog(
        val sections: List<Section> = emptyList(),
    )

    /**
     * The blocks array may hold null entries. When blockList is not passed in, it defaults to that
     * list with nulls removed: blocks [A, null, B] gives blockList [A, B], so code reading
     * blockList never meets a null block. Only id is required; nextFrom and url may be absent.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Section")
    class Section(
        val id: String,
        @SerialName("next_from")
        val nextFrom: String? = null,
        val url: String? = null,
        @SerialName("blocks")
        private val blocksInternal: List<Block?> = emptyList(),
        @Transient
        @Serializable(with = ItemListSerializer::class)
        val blockList: List<Block> = blocksInternal.filterNotNull(),
    ) {
        /**
         * A block refers to content by id lists and holds none of the objects themselves.
         * bannerIds are Int to match Banner.id, while the other id lists are strings. dataType and
         * layout have no default, so a block missing either one fails to decode.
         */
        @Serializable
        @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Section.Block")
        class Block(
            val id: String,
            @SerialName("data_type")
            val dataType: String,
            val layout: Layout,
            val title: String? = null,
            val meta: Meta? = null,
            @SerialName("audios_ids")
            @Serializable(with = ItemListSerializer::class)
            val audioIds: List<String> = emptyList(),
            @SerialName("playlists_ids")
            @Serializable(with = ItemListSerializer::class)
            val playlistIds: List<String> = emptyList(),
            @SerialName("links_ids")
            @Serializable(with = ItemListSerializer::class)
            val links: List<String> = emptyList(),
            @SerialName("artists_ids")
            @Serializable(with = ItemListSerializer::class)
            val artistsIds: List<String> = emptyList(),
            @SerialName("catalog_banner_ids")
            @Serializable(with = ItemListSerializer::class)
            val bannerIds: List<Int> = emptyList(),
            @SerialName("music_owners_ids")
            @Serializable(with = ItemListSerializer::class)
            val musicOwnersIds: List<String> = emptyList(),
            val actions: List<Action> = emptyList(),
        ) {
            /**
             * Only name is required; title, subtitle and ownerId stay null when absent.
             */
            @Serializable
            @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Section.Block.Layout")
            class Layout(
                val name: String,
                val title: String? = null,
                val subtitle: String? = null,
                @SerialName("owner_id")
                val ownerId: String? = null,
            )

            /**
             * showAllInfo is optional, but once present it must carry section_id, which names
             * another section by id.
             */
            @Serializable
            @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Section.Block.Meta")
            class Meta(
                @SerialName("show_all_info")
                val showAllInfo: ShowAllInfo? = null,
            ) {
                @Serializable
                @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Section.Block.Meta.ShowAllInfo")
                class ShowAllInfo(
                    @SerialName("section_id")
                    val sectionId: String,
                )
            }

            /**
             * Every field is optional, so an empty JSON object decodes to an Action with all
             * fields null. The JSON key action maps to details, whose type is required once
             * details is present.
             */
            @Serializable
            @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Section.Block.Action")
            class Action(
                @SerialName("action")
                val details: Details? = null,
                @SerialName("block_id")
                val blockId: String? = null,
                @SerialName("is_following")
                val isFollowing: Boolean? = null,
                @SerialName("ref_items_count")
                val refItemCount: Int? = null,
            ) {
                @Serializable
                @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Section.Block.Action.Details")
                class Details(
                    val type: String,
                )
            }
        }
    }

    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Suggestion")
    class Suggestion(
        val id: String,
        val title: String,
    )

    /**
     * isAlbumCover and isFollowed have no default, so both keys must appear. When not passed
     * explicitly, bioText is computed from bio through toPlainText, and it stays null when bio is
     * absent.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Artist")
    class Artist(
        val id: String,
        val domain: String,
        val name: String,
        @SerialName("photo")
        val photoApi: Cover? = null,
        @SerialName("is_album_cover")
        val isAlbumCover: Boolean,
        @SerialName("is_followed")
        val isFollowed: Boolean,
        @SerialName("bio")
        private val bioInternal: String? = null,
        @Transient
        val bioText: String? = bioInternal?.toPlainText(),
    )

    /**
     * id, title and subtitle are required; image may be absent and stays null.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.MusicOwner")
    class MusicOwner(
        val id: String,
        val title: String,
        @SerialName("subtitle")
        val subTitle: String,
        @SerialName("image")
        val ownerImage: Cover? = null,
    )

    /**
     * All fields except audios are required. audios holds string ids decoded with
     * ItemListSerializer and defaults to empty.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.RecommendedPlaylist")
    class RecommendedPlaylist(
        val id: String,
        @SerialName("owner_id")
        val ownerId: String,
        val percentage: Float,
        val cover: String,
        @Serializable(with = ItemListSerializer::class)
        val audios: List<String> = emptyList(),
    )

    /**
     * meta has no default, so a link without meta.content_type fails to decode; image is the only
     * optional field.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Link")
    class Link(
        val id: String,
        val meta: Meta,
        val image: Cover? = null,
        val title: String,
        @SerialName("subtitle")
        val subTitle: String,
        val url: String,
    ) {
        @Serializable
        @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Link.Meta")
        class Meta(
            @SerialName("content_type")
            val contentType: String,
        )
    }

    /**
     * id is an Int, the same type as Block.bannerIds. click_action is optional, but when present
     * its nested action.url is required.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Banner")
    class Banner(
        val id: Int,
        val title: String,
        val text: String,
        val subtext: String? = null,
        val images: Cover? = null,
        @SerialName("click_action")
        val clickAction: ClickAction? = null,
    ) {
        @Serializable
        @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Banner.ClickAction")
        class ClickAction(
            val action: Action,
        ) {
            @Serializable
            @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.catalog.CatalogSectionResponseApi.Banner.ClickAction.Action")
            class Action(
                val url: String,
            )
        }
    }
}
