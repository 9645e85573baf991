/*
 * Models the rows of a content list card as parcelable list items. General rows share a title, an
 * optional subtitle and an icon; Simple adds a value text and an action icon, and Switch adds a
 * checked flag. Content checks are layered: each subclass first requires the other item to be its
 * own class, then reuses General's check for the shared fields before comparing its own.
 */
package com.galnorix.vmp.common.ui.components.view.contentlistcard.model

import android.os.Parcelable
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import kotlinx.parcelize.Parcelize

sealed interface ItemCommonContentListCardElementUi : BaseListItem, Parcelable {

    sealed interface General : ItemCommonContentListCardElementUi{
        val title: TextResource
        val subTitle: TextResource?
        val icon : DrawableResource

        /**
         * Only the shared fields are compared here, so on its own this check would match rows of
         * different subclasses with equal title, subtitle and icon.
         */
        override fun hasSameContent(item : BaseListItem) : Boolean {
            if (item !is General) return false
            return title == item.title &&
                    subTitle == item.subTitle &&
                    icon == item.icon
        }

        @Parcelize
        class Simple(
            override val uiId: String,
            override val title: TextResource,
            override val subTitle: TextResource? = null,
            override val icon: DrawableResource,
            val valueText: TextResource? = null,
            val actionIcon: DrawableResource? = DrawableResource.ofResource(R.drawable.default_action_icon)
        ) : General {
            override val itemId: String
                get() = uiId

            override fun hasSameContent(item: BaseListItem): Boolean {
                // Checking the class first means a Simple and a Switch with the same title,
                // subtitle and icon never count as the same content.
                if (item !is Simple) return false
                // actionIcon is compared as well, so a row keeping the default action icon differs
                // from one that passes null.
                return super.hasSameContent(item) &&
                        valueText == item.valueText &&
                        actionIcon == item.actionIcon
            }
        }

        @Parcelize
        class Switch(
            override val uiId: String,
            override val title: TextResource,
            override val subTitle: TextResource?,
            override val icon: DrawableResource,
            val isChecked : Boolean
        ) : General{
            override val itemId: String
                get() = uiId

            override fun hasSameContent(item: BaseListItem): Boolean {
                if (item !is Switch) return false
                // For two Switch rows with equal shared fields, isChecked is the only value that
                // can make them differ.
                return super.hasSameContent(item) && isChecked == item.isChecked
            }
        }
    }

    /**
     * Custom declares no fields or content check of its own, so each implementation has to supply
     * whatever BaseListItem requires.
     */
    interface Custom : ItemCommonContentListCardElementUi
}
