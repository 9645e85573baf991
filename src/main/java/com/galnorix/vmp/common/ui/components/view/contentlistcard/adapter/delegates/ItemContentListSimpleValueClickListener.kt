/*
 * Callback that the simple value holder calls with the tapped Simple element.
 */
package com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates

import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi

interface ItemContentListSimpleValueClickListener {

	fun onValueClick(item: ItemCommonContentListCardElementUi.General.Simple)
}
