/*
 * Sealed endpoint type whose only case, ShowMore, carries no data.
 */
package com.galnorix.vmp.youtube.integration.model

sealed class YouTubeContentEndpoint {
    class ShowMore: YouTubeContentEndpoint()
}
