package com.galnorix.vmp.common.config.api

import kotlinx.serialization.KSerializer

/**
 * En:
 * Describes metadata for a remote config.
 *
 * It defines where the config is stored in the storage, how to deserialize it into the API/domain model
 * and how long it is cached by the repository.
 *
 * Ru:
 * Описание метаданных конфига.
 *
 * Описывает, откуда брать конфиг в хранилище, как его десериализовать
 * в доменную/API модель и как долго он должен кешироваться репозиторием.
 */
sealed class ConfigInfo<T>(
    val resourceName: String,
    val serializer: KSerializer<T>,
    val cacheDurationMs: Long
) {

    /**
     * En:
     * Default [ConfigInfo] implementation.
     *
     * Ru:
     * Стандартная реализация ConfigInfo.
     */
    class Default<T>(
        resourceName: String,
        serializer: KSerializer<T>,
        cacheDurationMs: Long
    ) : ConfigInfo<T>(resourceName, serializer, cacheDurationMs)
}
