/*
 * Supplies the group details feature with the use cases, router, account, ads and track-state
 * objects it needs, each fetched from another feature's component holder. Every property has a
 * default getter, so the empty Impl class gets them all, and the module receives them by
 * delegation.
 */
package com.galnorix.vmp.vk.group.details.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.feature.monetization.ads.api.AdsManager
import com.galnorix.vmp.feature.monetization.ads.di.AdsDiComponentHolder
import com.galnorix.vmp.general.integration.ui.di.GeneralIntegrationUiComponentHolder
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.groups.ChangeGroupFollowingUseCase
import com.galnorix.vmp.vk.integration.api.usecase.groups.GetGroupUseCase
import com.galnorix.vmp.vk.integration.api.usecase.wall.GetWallPostsUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder

/**
 * Зависимости для компонента фичи VkGroupDetailsComponent
 */
internal interface VkGroupDetailsComponentDependencies {

    /**
     * Each getter runs on every access, so the value is looked up in its holder anew each time
     * rather than stored here.
     */
    val groupUseCase: GetGroupUseCase
        get() = VkIntegrationComponentHolder.getGroup()

    val router: GlobalRouter
        get() = RoutingComponentHolder.getGlobalRouter()

    val changeGroupFollowingUseCase: ChangeGroupFollowingUseCase
        get() = VkIntegrationComponentHolder.changeGroupFollowing()

    /**
     * The account manager is read through the holder's component property, while the use cases
     * come from holder functions.
     */
    val accountManager: VkAccountManager
        get() = VkAccountManagerComponentHolder.component.accountManager

    val adsManager: AdsManager
        get() = AdsDiComponentHolder.component.adsManager

    val localTrackStateHandler: CommonLocalTrackStateHandler
        get() = GeneralIntegrationUiComponentHolder.component.trackStateHandler

    val wallPostsUseCase: GetWallPostsUseCase
        get() = VkIntegrationComponentHolder.getWallPosts()

    /**
     * Реализация зависимостей для компонента [VkGroupDetailsComponent]
     */
    class Impl: VkGroupDetailsComponentDependencies
}
