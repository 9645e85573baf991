/*
 * Supplies the internal UI component; createComponent builds a LocalMediaUiInternalComponentImpl
 * with its default dependencies and module.
 */
package com.galnorix.vmp.local.media.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object LocalMediaUiInternalComponentHolder : FeatureComponentHolder<LocalMediaUiInternalComponent>() {

    override fun createComponent(): LocalMediaUiInternalComponent {
        return LocalMediaUiInternalComponentImpl()
    }
}
