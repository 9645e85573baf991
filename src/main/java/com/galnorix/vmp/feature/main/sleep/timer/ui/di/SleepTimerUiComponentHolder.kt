/*
 * Supplies the sleep timer UI component through the shared holder base, which gets a new internal
 * component with default dependencies each time createComponent runs.
 */
package com.galnorix.vmp.feature.main.sleep.timer.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object SleepTimerUiComponentHolder : FeatureComponentHolder<SleepTimerUiComponent>() {

    override fun createComponent(): SleepTimerUiComponent {
        return SleepTimerUiComponentInternal()
    }
}
