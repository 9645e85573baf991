/*
 * Serializable wall page: posts read from the "items" key, artist, group and profile lists decoded
 * with ListItemsSerializer, and the "next_from" cursor exposed as offset. It implements
 * ItemsProvider over WallPost and NextPageProvider.
 */
package defpackage

import defpackage.Group.GroupApi
import defpackage.Profile.ProfileApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.plugin.vk.data.model.api.wall.WallResponseApi")
class WallResponse(
    @SerialName("items") val posts: List<WallPost>,
    @Serializable(with = ListItemsSerializer::class)
    override val artists: List<ArtistInfoApi> = ItemsProvider.defaultArtists(),
    @Serializable(with = ListItemsSerializer::class)
    override val groups: List<GroupApi> = ItemsProvider.defaultGroups(),
    @Serializable(with = ListItemsSerializer::class)
    @SerialName("profiles") override val users: List<ProfileApi> = ItemsProvider.defaultUsers(),
    @SerialName("next_from") override val offset: String = "",
) : ItemsProvider<WallPost>, NextPageProvider
