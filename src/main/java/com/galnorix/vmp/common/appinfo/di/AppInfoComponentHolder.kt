/*
 * Singleton holder object for AppInfoComponent, built on LazyComponentHolder.
 */
package com.galnorix.vmp.common.appinfo.di

import com.galnorix.vmp.common.di.holder.single.LazyComponentHolder

object AppInfoComponentHolder : LazyComponentHolder<AppInfoComponent>()
