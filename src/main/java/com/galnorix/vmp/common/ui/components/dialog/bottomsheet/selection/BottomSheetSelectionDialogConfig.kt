/*
 * Parcelable description of a selection bottom sheet: its title, its items with their starting
 * selection flags, single or multiple mode, and the resultKey under which selection changes are
 * sent.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection

import android.os.Parcelable
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import kotlinx.parcelize.Parcelize

@Parcelize
class BottomSheetSelectionDialogConfig(
    val title: TextResource,
    val items: List<Item>,
    val mode: Mode,
    val resultKey: String,
) : Parcelable {

    /**
     * Results report only id, and the view model reads isSelected once, when initializing.
     */
    @Parcelize
    class Item(
        val id: String,
        val title: TextResource,
        val subTitle: TextResource? = null,
        val icon: DrawableResource? = null,
        val isSelected: Boolean,
    ) : Parcelable

    sealed interface Mode : Parcelable {
        @Parcelize
        data object Single : Mode

        @Parcelize
        data object Multiple : Mode
    }
}
