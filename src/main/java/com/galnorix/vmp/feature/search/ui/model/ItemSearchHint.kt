/*
 * Holds the text of one hint row and whether it comes from history or a suggestion.
 */
package com.galnorix.vmp.feature.search.ui.model

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemSearchHint(
    var text: String,
    var type: Type
): BaseListItem {

    /**
     * Only the text is used, so a HISTORY hint and a SUGGESTION hint with the same text get the
     * same id.
     */
    override val itemId: String get() {
        return text.hashCode().toString()
    }

    enum class Type {
        HISTORY, SUGGESTION
    }
}
