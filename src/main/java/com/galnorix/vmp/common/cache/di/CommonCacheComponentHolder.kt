/*
 * Object holder for the CommonCacheComponent, built on LazyComponentHolder.
 */
package com.galnorix.vmp.common.cache.di

import com.galnorix.vmp.common.di.holder.single.LazyComponentHolder

object CommonCacheComponentHolder : LazyComponentHolder<CommonCacheComponent>()
