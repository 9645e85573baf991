/*
 * Declares a suspending invoke that yields the full, non-null MainConfig.
 */
package com.galnorix.vmp.common.config.api.usecase

import com.galnorix.vmp.common.config.data.main.MainConfig

interface GetMainConfigUseCase {
    suspend operator fun invoke(): MainConfig
}
