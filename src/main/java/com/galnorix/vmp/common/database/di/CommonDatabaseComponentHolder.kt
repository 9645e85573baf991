/*
 * Single shared holder object for the common database component, built on LazyComponentHolder.
 */
package com.galnorix.vmp.common.database.di

import com.galnorix.vmp.common.di.holder.single.LazyComponentHolder

public object CommonDatabaseComponentHolder : LazyComponentHolder<CommonDatabaseComponent>()
