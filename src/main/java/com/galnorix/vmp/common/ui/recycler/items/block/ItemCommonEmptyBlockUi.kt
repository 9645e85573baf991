/*
 * Content block subtype built with an empty id and hasMore false.
 */
package com.galnorix.vmp.common.ui.recycler.items.block

class ItemCommonEmptyBlockUi protected constructor(): ItemCommonContentBlockUi("", null!!, false)
