/*
 * Holds the VkAccountManagerComponent instance through the shared LazyComponentHolder base.
 */
package com.galnorix.vmp.vk.account.manager.di

import com.galnorix.vmp.common.di.holder.single.LazyComponentHolder

object VkAccountManagerComponentHolder : LazyComponentHolder<VkAccountManagerComponent>()
