package com.galnorix.vmp.common.config.impl.executor

/**
 * исполнение получения конфигураций
 */
public interface ConfigExecutor {

    /**
     * Получение данных с конфигурацией
     * @param configName наименование конфигурации
     */
    public suspend fun executeConfig(configName: String): String
}
