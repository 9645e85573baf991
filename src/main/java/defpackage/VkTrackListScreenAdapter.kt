/*
 * Maps navigation component classes to screen adapters whose routes open VkTrackListFragment. Each
 * route function builds a key from the fragment class name, the direction's class name and its
 * kind, adding an id or key where present. It then passes a lambda that creates the fragment
 * through a Factory method.
 */
package defpackage

import kotlin.reflect.KClass

/**
 * Looked up by the direction's class; each of the four entries pairs one class with its own route
 * function.
 */
val routes: Map<KClass<out Component>, ScreenAdapter> = mapOf(
    TitledSectionItem::class to FunctionScreenAdapter(::sectionRoute),
    ArtistTrackRef.Variant1::class to FunctionScreenAdapter(::playlistRoute),
    ArtistTrackRef.Variant2::class to FunctionScreenAdapter(::artistRoute),
    ArtistTrackRef.Variant3::class to FunctionScreenAdapter(::trackRoute)
)

private fun sectionRoute(direction: TitledSectionItem): NavigationEntry {
    // The key holds only the kind, so two sections of the same kind produce the same route key.
    return createRoute("${VkTrackListFragment::class.java.name}: ${direction::class.java.name} ${direction.kind}") {
        direction.createSectionFragment()
    }
}

private fun TitledSectionItem.createSectionFragment() =
    VkTrackListFragment.Factory.create(id, title, kind)

private fun playlistRoute(direction: ArtistTrackRef.Variant1): NavigationEntry {
    // Appending the id keeps routes for different playlists of the same kind apart.
    return createRoute("${VkTrackListFragment::class.java.name}: ${direction::class.java.name} ${direction.kind}_${direction.id}") {
        direction.createPlaylistFragment()
    }
}

private fun ArtistTrackRef.Variant1.createPlaylistFragment() =
    VkTrackListFragment.Factory.createOwned(owner, id, kind)

private fun artistRoute(direction: ArtistTrackRef.Variant2): NavigationEntry {
    return createRoute("${VkTrackListFragment::class.java.name}: ${direction::class.java.name} ${direction.kind}_${direction.key}") {
        direction.createArtistFragment()
    }
}

private fun ArtistTrackRef.Variant2.createArtistFragment() =
    VkTrackListFragment.Factory.createPlaylist(ownerId, playlistId, key, kind)

private fun trackRoute(direction: ArtistTrackRef.Variant3): NavigationEntry {
    // As with sections, this key holds only the kind and no id.
    return createRoute("${VkTrackListFragment::class.java.name}: ${direction::class.java.name} ${direction.kind}") {
        direction.createTrackFragment()
    }
}

private fun ArtistTrackRef.Variant3.createTrackFragment() =
    VkTrackListFragment.Factory.createArtist(id, kind)
