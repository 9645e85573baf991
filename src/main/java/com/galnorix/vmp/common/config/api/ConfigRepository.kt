package com.galnorix.vmp.common.config.api

/**
 * En:
 * Repository that loads a config of type [T].
 *
 * Ru:
 * Репозиторий, возвращающий конфиг типа [T].
 */
interface ConfigRepository<T> {
    /**
     * En:
     * Loads a config of type [T].
     *
     * This method may return cached or freshly fetched data depending
     * on the implementation.
     *
     * Ru:
     * Загружает конфиг типа [T].
     *
     * В зависимости от реализации может вернуть
     * как актуальные данные из сети, так и кешированные.
     */
    suspend fun load(): T
}
