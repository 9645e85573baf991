/*
 * Supplies FeatureComponentHolder with the general UI component; each createComponent call builds
 * a new internal component with default dependencies.
 */
package com.galnorix.vmp.general.integration.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object GeneralIntegrationUiComponentHolder : FeatureComponentHolder<GeneralIntegrationUiComponent>() {

    override fun createComponent(): GeneralIntegrationUiComponent {
        return GeneralIntegrationUiComponentInternal()
    }
}
