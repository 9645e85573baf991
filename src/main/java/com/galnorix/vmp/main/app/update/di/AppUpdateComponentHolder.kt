/*
 * Holder for the app update component; createComponent builds it with default dependencies and
 * module.
 */
package com.galnorix.vmp.main.app.update.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

internal object AppUpdateComponentHolder : FeatureComponentHolder<AppUpdateComponent>() {

    override fun createComponent(): AppUpdateComponent {
        return AppUpdateComponentInternal()
    }
}
