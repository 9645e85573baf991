/*
 * Opens a content bottom sheet built from one ContentDialogData object.
 */
package com.galnorix.vmp.common.ui.components.navigation.direction

import com.galnorix.vmp.common.navigation.entity.WithResultDirection
import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogData

internal class ContentDialogDirection(val contentDialogData: ContentDialogData) : WithResultDirection {

    /**
     * Fixed, so every instance reports under the same key, unlike directions that take their key
     * from the caller.
     */
    override val resultKey: String = "ContentDialogDirection_result_key"

    internal companion object
}
