/*
 * Screen states: Empty and Loading carry no data, Content holds the items to render, and Error
 * holds the failure.
 */
package com.galnorix.vmp.local.media.ui.screen

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

internal sealed interface LocalMediaScreenState {
    data object Empty : LocalMediaScreenState
    data object Loading : LocalMediaScreenState
    class Content(val content: List<BaseListItem>) : LocalMediaScreenState
    class Error(val error: Throwable) : LocalMediaScreenState
}
