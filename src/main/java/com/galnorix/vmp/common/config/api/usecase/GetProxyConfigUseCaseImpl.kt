/*
 * Loads the full MainConfig through the injected repository on every call and returns only its
 * proxy part.
 */
package com.galnorix.vmp.common.config.api.usecase

import com.galnorix.vmp.common.config.api.ConfigRepository
import com.galnorix.vmp.common.config.data.main.MainConfig
import com.galnorix.vmp.common.config.data.main.ProxyConfig

class GetProxyConfigUseCaseImpl(
    private val mainConfigRepository: ConfigRepository<MainConfig>,
) : GetProxyConfigUseCase {

    /**
     * Narrows the interface's nullable ProxyConfig? to a non-null return type.
     */
    override suspend operator fun invoke(): ProxyConfig {
        val mainConfig = mainConfigRepository.load()
        return mainConfig.proxy
    }
}
