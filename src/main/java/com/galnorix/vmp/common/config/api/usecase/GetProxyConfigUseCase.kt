/*
 * Declares a suspending invoke that yields a ProxyConfig, which may be null.
 */
package com.galnorix.vmp.common.config.api.usecase

import com.galnorix.vmp.common.config.data.main.ProxyConfig

interface GetProxyConfigUseCase {
    suspend operator fun invoke(): ProxyConfig?
}
