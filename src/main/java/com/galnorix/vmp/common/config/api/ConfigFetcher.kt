package com.galnorix.vmp.common.config.api

/**
 * En:
 * Provides remote config data for a specific API-typed model ([T]).
 *
 * Implementations are responsible for fetching the configuration
 * and decoding it into a strongly-typed representation.
 *
 * Ru:
 * Предоставляет данные конфигов, загруженные по сети,
 * для конкретной API-модели типа [T].
 *
 * Реализации этого интерфейса отвечают за:
 * - получение конфига из удалённого источника;
 * - десериализацию в типобезопасную модель типа [T].
 */
interface ConfigFetcher<T> {

    /**
     * En:
     * Performs a remote fetch of the configuration and returns
     * an instance of type [T].
     *
     * Ru:
     * Выполняет загрузку конфигурации по сети и возвращает
     * экземпляр типа [T].
     */
    suspend fun fetch(): T?
}
