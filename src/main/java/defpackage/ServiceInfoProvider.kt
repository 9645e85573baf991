/*
 * Maps each search service type to a badge style holding a display name, an icon and a color. The
 * when has no else branch, so adding a type without a case here fails compilation. Colors are
 * parsed from hex strings on every call.
 */
package defpackage

import android.graphics.Color

internal object ServiceInfoProvider {
    fun forServiceType(searchServiceType: SearchServiceType) = when (searchServiceType) {
        SearchServiceType.VK -> vkInfo()
        SearchServiceType.YT_MUSIC -> youtubeMusicInfo()
    }

    fun vkInfo() = BadgeStyle("ВКонтакте", ServiceBadgeRes.icon.vk, Color.parseColor("#0061CF"))
    fun youtubeMusicInfo() = BadgeStyle("YouTube Music", ServiceBadgeRes.icon.youtube_music, Color.parseColor("#EF0000"))
}
