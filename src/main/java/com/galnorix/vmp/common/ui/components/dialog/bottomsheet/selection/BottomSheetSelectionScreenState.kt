package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.adater.model.ItemSelectionElementUi

/**
 * UI-состояние bottom sheet выбора.
 *
 * @property Idle - начальное состояние без контента.
 * @property Content - готовый к отображению список.
 */
sealed interface BottomSheetSelectionScreenState {

    /**
     * Начальное состояние до инициализации ViewModel.
     */
    data object Idle : BottomSheetSelectionScreenState

    /**
     * Состояние с готовыми данными для отображения.
     *
     * @property title - заголовок bottom sheet.
     * @property items - элементы списка с уже рассчитанным состоянием выбора.
     */
    class Content(
        val title: TextResource,
        val items: List<ItemSelectionElementUi>,
    ) : BottomSheetSelectionScreenState
}
