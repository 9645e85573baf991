/*
 * Turns an owner profile cell in catalog HTML into a header item with title, description, avatar
 * URL, follow state and action hash. matches selects the block by its container class, and
 * parseBlock reads the MusicOwnerCell parts. The hash comes from the second argument of the
 * onclick call in the last action element. Parse errors yield null, except coroutine cancellation,
 * which is rethrown.
 */
package com.galnorix.vmp.plugin.vk.data.api.profile.music.mapper

import com.galnorix.core.utils.jsoup.getTextByClass
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.BaseCatalogPageBlockMapper
import com.galnorix.vmp.plugin.vk.data.api.profile.music.model.ProfileMusicItem
import com.galnorix.vmp.plugin.vk.data.utils.extractBackgroundUrl
import org.jsoup.nodes.Element
import java.util.concurrent.CancellationException

object ProfileMusicHeaderMapper : BaseCatalogPageBlockMapper<ProfileMusicItem.Header>() {
    override fun matches(element: Element): Boolean {
        return element.getElementsByClass("CatalogBlock__owner_profile_cell").isNotEmpty()
    }

    override fun parseBlock(id: String, element: Element): ProfileMusicItem.Header? {
        try {
            val cell = element.getElementsByClass("MusicOwnerCell")
            if (cell.isEmpty()) return null
            val title = element.getTextByClass("MusicOwnerCell__ownerLink")
            val subtitle = element.getTextByClass("MusicOwnerCell__description")
            val imageUrl = element.getElementsByClass("MusicOwnerCell__avatar")
                .firstOrNull()?.extractBackgroundUrl()
            val isCurator =
                element.getElementsByClass("MusicOwnerCell__curatorLink").isNotEmpty()
            val actionsElement = element.getElementsByClass("MusicOwnerCell__actions")
            val isFollowed: Boolean
            val hash: String
            if (actionsElement.isNotEmpty()) {
                // toString gives the element's HTML, so the onclick text is searched as a string:
                // curator cells look for unfollowCurator and others for unfollowOwner.
                val lastActionElement = actionsElement.last().toString()
                isFollowed =
                    lastActionElement.contains(if (isCurator) "unfollowCurator" else "unfollowOwner")
                hash = extractOnclickArgument(lastActionElement)
            } else {
                // Without an actions element the header reads as not followed, with an empty hash.
                isFollowed = false
                hash = ""
            }
            return ProfileMusicItem.Header(
                id = id,
                title = title,
                subTitle = subtitle,
                image = imageUrl,
                isFollowing = isFollowed,
                actionHash = hash
            )
        } catch (e: Exception) {
            // Cancellation must propagate so the coroutine stops instead of the block quietly
            // becoming null.
            if (e is CancellationException) throw e
            return null
        }
    }

    private fun extractOnclickArgument(elementText: String): String {
        return try {
            val startOnclick = elementText.indexOf("onclick")
            val startArgs = elementText.indexOf("(", startOnclick) + 1
            val endArgs = elementText.indexOf(")", startArgs)
            val args = elementText
                .substring(startArgs, endArgs)
                .split(",")
                .dropLastWhile { it.isEmpty() }
            // For example, onclick="f(123, 'abc')" splits into 123 and 'abc', giving abc once the
            // quotes and spaces are removed; fewer than two arguments throw, so the result is an
            // empty string.
            args.toTypedArray()[1]
                .replace("'", "")
                .trim { it <= ' ' }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ""
        }
    }
}
