/*
 * Header row model holding a title, a subtitle, an optional image string and the follow-button
 * style. The recycler compares rows with itemId for identity and hasSameContent for redraws.
 */
package com.galnorix.vmp.vk.profile.music.ui.screen.model

import androidx.annotation.DrawableRes
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemProfileMusicHeaderUi(
	val title: TextResource,
	val subTitle: TextResource,
	val image: String?,
	val followButtonStyle: FollowButtonStyle,
) : BaseListItem {

	/**
	 * The id comes from the class name plus the title's string form, so the row counts as a new
	 * item when its title changes.
	 */
	override val itemId: String get() = "${ItemProfileMusicHeaderUi::class.java.name}_$title"

	override fun hasSameContent(item: BaseListItem): Boolean {
		return item is ItemProfileMusicHeaderUi &&
				title == item.title &&
				subTitle == item.subTitle &&
				image == item.image &&
				followButtonStyle == item.followButtonStyle
	}

	data class FollowButtonStyle(
		val text: TextResource,
		@DrawableRes val icon: Int,
	)
}
