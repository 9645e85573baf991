/*
 * Provides a single holder object for the plugin component, based on LazyComponentHolder.
 */
package com.galnorix.plugin.remote.api.di

import com.galnorix.vmp.common.di.holder.single.LazyComponentHolder

object RemoteApiPluginComponentHolder : LazyComponentHolder<RemoteApiPluginComponent>()
