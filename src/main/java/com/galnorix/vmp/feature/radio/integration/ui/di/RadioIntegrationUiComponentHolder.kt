/*
 * Feature-level holder for the radio UI component; createComponent builds it, which also triggers
 * the preferences-to-database migration.
 */
package com.galnorix.vmp.feature.radio.integration.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object RadioIntegrationUiComponentHolder : FeatureComponentHolder<RadioIntegrationUiComponent>() {
    override fun createComponent(): RadioIntegrationUiComponent {
        return RadioIntegrationUiComponentInternal()
    }
}
