package com.galnorix.vmp.common.ui.recycler.items

/**
 * Интерфейс для маркировки общих элементов для тейлов.
 */
interface CommonBlockListItem
