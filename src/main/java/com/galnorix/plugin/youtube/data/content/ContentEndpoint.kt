/*
 * A sealed choice between a browse endpoint and a search endpoint; neither subclass carries data.
 */
package com.galnorix.plugin.youtube.data.content

sealed class ContentEndpoint {

    class BrowseEndpoint : ContentEndpoint()

    class SearchEndpoint : ContentEndpoint()
}
