/*
 * Resolves an owner id to a named item, checking the response's artists, then groups, then
 * profiles, and returns the first match.
 */
package defpackage

object ContentOwnerMapper {
	fun map(
		ownerId: String,
		response: ItemsProvider,
		mainArtistList: List<ArtistInfoApi>
	): NamedItem? {
		response.artists().firstOrNull { it.ownerId() == ownerId }?.let {
			return NamedItem.Artist(it)
		}

		response.groups().firstOrNull { it.id == ownerId }?.let {
			return NamedItem.Group(it)
		}

		response.profiles().firstOrNull { it.ownerId() == ownerId }?.let {
			return NamedItem.Profile(it)
		}

		// This fallback ignores ownerId, so the result is null only when nothing matches and
		// mainArtistList is empty.
		return mainArtistList.firstOrNull()?.let {
			NamedItem.Artist(it)
		}
	}
}
