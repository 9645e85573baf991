/*
 * Declares a suspending invoke that yields an AdConfig, which may be null.
 */
package com.galnorix.vmp.common.config.api.usecase

import com.galnorix.vmp.common.config.data.main.AdConfig

interface GetAdConfigUseCase {
    suspend operator fun invoke(): AdConfig?
}
