/*
 * Fills a general card element's row from its UI model: it sets the title text, passes the
 * subtitle through setTextResourceOrHide, and sets the icon drawable.
 */
package com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.binder

import com.galnorix.vmp.common.ui.components.databinding.CommonContentListCardItemGeneralBinding
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.utils.setDrawableResource
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.common.ui.utils.setTextResourceOrHide

internal object ContentListCardGeneralElementBinder {

    fun bind(
        binding: CommonContentListCardItemGeneralBinding,
        item: ItemCommonContentListCardElementUi.General,
    ) = with(binding) {
        titleText.setTextResource(item.title)
        // Unlike the title, the subtitle goes through the OrHide variant, so its view's visibility
        // follows the value given.
        subtitleText.setTextResourceOrHide(item.subTitle)

        icon.setDrawableResource(item.icon)
    }
}
