/*
 * Global holder for ConfigComponent, built on LazyComponentHolder.
 */
package com.galnorix.vmp.common.config.di

import com.galnorix.vmp.common.di.holder.single.LazyComponentHolder

object ConfigComponentHolder : LazyComponentHolder<ConfigComponent>()
