/*
 * Models the artist list screen as loading, loaded sections, or a failure.
 */
package com.galnorix.vmp.vk.artist.list.ui.screen

internal sealed interface State {

    class Content(val content: List<VkArtistSectionVo>) : State

    class Error(val error: Throwable) : State

    data object Loading : State
}
