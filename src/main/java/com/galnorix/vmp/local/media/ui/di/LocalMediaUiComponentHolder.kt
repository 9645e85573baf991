/*
 * Supplies the local media UI component; createComponent builds a LocalMediaUiComponentInternal
 * with its default dependencies and module.
 */
package com.galnorix.vmp.local.media.ui.di

import com.galnorix.vmp.common.di.holder.single.ComponentHolder

object LocalMediaUiComponentHolder : ComponentHolder<LocalMediaUiComponent>() {

    override fun createComponent(): LocalMediaUiComponent {
        return LocalMediaUiComponentInternal()
    }
}
