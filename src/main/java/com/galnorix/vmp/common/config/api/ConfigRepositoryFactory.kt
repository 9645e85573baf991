package com.galnorix.vmp.common.config.api

/**
 * En:
 * Factory responsible for providing [ConfigRepository] instances
 * for different [ConfigInfo] implementations.
 *
 * Ru:
 * Фабрика, отвечающая за предоставление экземпляров [ConfigRepository]
 * для разных типов [ConfigInfo].
 */
interface ConfigRepositoryFactory {
    /**
     * En:
     * Returns a [ConfigRepository] specialized for the concrete [ConfigInfo] instance.
     *
     * Ru:
     * Возвращает [ConfigRepository], соответствующий типу и параметрам [ConfigInfo].
     */
    fun createRepository(configInfo: ConfigInfo<*>): ConfigRepository<*>
}
