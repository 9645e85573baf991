package com.galnorix.vmp.common.di.holder

/**
 * Маркерный интерфейс для Holder-ов DI-компонентов.
 */
interface ClearedComponentHolder
