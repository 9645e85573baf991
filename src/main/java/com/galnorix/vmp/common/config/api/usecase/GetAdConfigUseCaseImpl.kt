/*
 * Reads the ad section out of the MainConfig that the injected repository loads on each call.
 */
package com.galnorix.vmp.common.config.api.usecase

import com.galnorix.vmp.common.config.api.ConfigRepository
import com.galnorix.vmp.common.config.data.main.AdConfig
import com.galnorix.vmp.common.config.data.main.MainConfig

class GetAdConfigUseCaseImpl(
    private val mainConfigRepository: ConfigRepository<MainConfig>,
) : GetAdConfigUseCase {

    /**
     * Narrows the interface's nullable AdConfig? to a non-null return type.
     */
    override suspend operator fun invoke(): AdConfig {
        val mainConfig = mainConfigRepository.load()
        return mainConfig.ad
    }
}
