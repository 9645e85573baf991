/*
 * A singleton holder. Its createComponent builds the feature component as a new internal instance
 * with default dependencies.
 */
package com.galnorix.vmp.feature.common.integration.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object CommonIntegrationUiComponentHolder : FeatureComponentHolder<CommonIntegrationUiComponent>() {

    override fun createComponent(): CommonIntegrationUiComponent = CommonIntegrationUiComponentInternal()
}
