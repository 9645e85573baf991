/*
 * Returns the appVersion part of the MainConfig loaded through a repository that is assigned after
 * construction.
 */
package com.galnorix.vmp.common.config.api.usecase

import com.galnorix.vmp.common.config.api.ConfigRepository
import com.galnorix.vmp.common.config.data.main.AppVersionConfig
import com.galnorix.vmp.common.config.data.main.MainConfig

class GetAppVersionConfigUseCaseImpl : GetAppVersionConfigUseCase {

    /**
     * Must be assigned before fetchAppVersionConfig runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configRepository: ConfigRepository<MainConfig>

    suspend fun fetchAppVersionConfig(): AppVersionConfig? {
        val mainConfig = configRepository.load()
        return mainConfig.appVersion
    }
}
