/*
 * Makes the component holder's factory return a RadioIntegrationComponentInternal built with its
 * default Dependencies and Module.
 */
package com.galnorix.vmp.feature.radio.intergration.di

import com.galnorix.vmp.common.di.holder.single.ComponentHolder

object RadioIntegrationComponentHolder : ComponentHolder<RadioIntegrationComponent>() {
    override fun createComponent(): RadioIntegrationComponent {
        return RadioIntegrationComponentInternal()
    }
}
