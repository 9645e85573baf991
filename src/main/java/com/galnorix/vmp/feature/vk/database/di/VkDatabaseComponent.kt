/*
 * Public face of the VK database component, exposing the search-query and user DAOs as a
 * DIComponent that holders can manage.
 */
package com.galnorix.vmp.feature.vk.database.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.feature.vk.database.data.dao.VkSearchQueryEntityDao
import com.galnorix.vmp.feature.vk.database.data.dao.VkUserEntityDao

interface VkDatabaseComponent: DIComponent {
    val searchQueryEntityDao: VkSearchQueryEntityDao

    val userEntityDao: VkUserEntityDao
}
