/*
 * Holder whose createComponent builds a fresh CommonPlayerComponentInternal with its default
 * dependencies and module.
 */
package com.galnorix.vmp.player.di

import com.galnorix.vmp.common.di.holder.single.ComponentHolder

object CommonPlayerComponentHolder : ComponentHolder<CommonPlayerComponent>() {

    override fun createComponent(): CommonPlayerComponent = CommonPlayerComponentInternal()

}
