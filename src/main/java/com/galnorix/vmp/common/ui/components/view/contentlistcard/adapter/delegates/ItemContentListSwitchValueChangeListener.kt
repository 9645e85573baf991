/*
 * Callback that the switch holder calls with its bound Switch element and the switch state after a
 * tap.
 */
package com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates

import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi

interface ItemContentListSwitchValueChangeListener {

	fun onValueChanged(
		item: ItemCommonContentListCardElementUi.General.Switch,
		isChecked: Boolean,
	)
}
