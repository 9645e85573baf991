package com.galnorix.vmp.common.ui.recycler.delegates

/**
 * Интерфейс обработчика нажатий на хинты поиска: [ItemCommonSearchHint]
 */
interface CommonSearchHintItemClickListener {

    /**
     * Срабатывает при нажатии на хинт
     */
    fun onHintClick(item: ItemCommonSearchHint)

    /**
     * Срабатывает при нажатии на отдельный элемент внутри хинта
     */
    fun onHintPlaceClick(item: ItemCommonSearchHint)
}
