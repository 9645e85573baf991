/*
 * Holder whose createComponent builds a JsonComponentInternal with default dependencies and
 * module.
 */
package com.galnorix.vmp.common.serialization.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object JsonComponentHolder :
    FeatureComponentHolder<JsonComponent>() {

    override fun createComponent(): JsonComponent = JsonComponentInternal()
}
