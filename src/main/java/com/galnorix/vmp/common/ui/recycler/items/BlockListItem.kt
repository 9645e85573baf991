package com.galnorix.vmp.common.ui.recycler.items

/**
 * Элемент в тейле.
 */
interface BlockListItem : BaseListItem
