/*
 * Declares the config DI component. Implementers supply only the main-config repository, and the
 * default methods build a new use case around it on every call.
 */
package com.galnorix.vmp.common.config.di

import com.galnorix.vmp.common.config.api.ConfigRepository
import com.galnorix.vmp.common.config.data.main.MainConfig
import com.galnorix.vmp.common.config.api.usecase.GetAdConfigUseCase
import com.galnorix.vmp.common.config.api.usecase.GetAdConfigUseCaseImpl
import com.galnorix.vmp.common.config.api.usecase.GetMainConfigUseCase
import com.galnorix.vmp.common.config.api.usecase.GetMainConfigUseCaseImpl
import com.galnorix.vmp.common.config.api.usecase.GetProxyConfigUseCase
import com.galnorix.vmp.common.config.api.usecase.GetProxyConfigUseCaseImpl
import com.galnorix.vmp.common.di.component.DIComponent

interface ConfigComponent : DIComponent {

    /**
     * Whether the use cases share one repository instance depends on how getConfigRepository is
     * implemented.
     */
    fun getMainConfigUseCase(): GetMainConfigUseCase{
       return GetMainConfigUseCaseImpl(this.getConfigRepository())
    }

    fun getConfigRepository(): ConfigRepository<MainConfig>

    fun getAdConfigUseCase(): GetAdConfigUseCase {
        return GetAdConfigUseCaseImpl(getConfigRepository())
    }

    fun getProxyConfigUseCase(): GetProxyConfigUseCase {
        return GetProxyConfigUseCaseImpl(getConfigRepository())
    }

}
