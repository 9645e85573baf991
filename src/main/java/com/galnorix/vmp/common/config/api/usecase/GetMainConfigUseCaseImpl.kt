/*
 * Hands callers the MainConfig straight from the injected repository with no mapping, so whether
 * it is cached or fresh depends on that repository.
 */
package com.galnorix.vmp.common.config.api.usecase

import com.galnorix.vmp.common.config.api.ConfigRepository
import com.galnorix.vmp.common.config.data.main.MainConfig

class GetMainConfigUseCaseImpl(
    private val mainConfigRepository: ConfigRepository<MainConfig>,
) : GetMainConfigUseCase {

    override suspend operator fun invoke(): MainConfig {
        return mainConfigRepository.load()
    }
}
