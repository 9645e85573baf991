/*
 * An internal-only component that exposes the library page DAO facade and the internal library
 * state notifier to code inside this feature, apart from VkIntegrationDIComponent.
 */
package com.galnorix.vmp.vk.integration.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.vk.integration.data.database.dao.VkLibraryPageDaoFacade
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifierInternal

interface VkIntegrationInternalComponent : DIComponent {
    val libraryPageDaoFacade: VkLibraryPageDaoFacade
    val libraryStateNotifierInternal: LibraryStateNotifierInternal
}
