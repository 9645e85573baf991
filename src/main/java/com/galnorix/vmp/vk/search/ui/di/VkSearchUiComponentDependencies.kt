/*
 * Lists what the search screen needs from other features. Every default getter looks up its holder
 * again on each access and keeps nothing, so the values track whatever those holders currently
 * return. The search and hint use cases come from VkIntegrationComponentHolder, while popular
 * queries come from VkIntegrationDIComponentHolder. The router, the query DAO and the track-state
 * handler each come from their own holder.
 */
package com.galnorix.vmp.vk.search.ui.di

import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.feature.vk.database.data.dao.VkSearchQueryEntityDao
import com.galnorix.vmp.feature.vk.database.di.VkDatabaseComponentHolder
import com.galnorix.vmp.general.integration.ui.di.GeneralIntegrationUiComponentHolder
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.search.VkSearchHintUseCase
import com.galnorix.vmp.vk.integration.api.usecase.search.VkSearchPopularQueriesUseCase
import com.galnorix.vmp.vk.integration.api.usecase.search.VkSearchUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder

internal interface VkSearchUiComponentDependencies {

	val searchUseCase: VkSearchUseCase get() = VkIntegrationComponentHolder.vkSearchUseCase()

	val hintUseCase: VkSearchHintUseCase get() = VkIntegrationComponentHolder.vkSearchHintUseCase()

	val router: GlobalRouter get() = RoutingComponentHolder.router

	val queryEntityDao: VkSearchQueryEntityDao
		get() = VkDatabaseComponentHolder.component.searchQueryEntityDao

	val popularQueriesUseCase: VkSearchPopularQueriesUseCase
		get() = VkIntegrationDIComponentHolder.component.searchPopularQueries

	val trackStateHandler: CommonLocalTrackStateHandler
		get() = GeneralIntegrationUiComponentHolder.component.trackStateHandler

	/**
	 * Impl adds nothing and uses every default getter; another implementation can override any
	 * single dependency.
	 */
	class Impl : VkSearchUiComponentDependencies
}
