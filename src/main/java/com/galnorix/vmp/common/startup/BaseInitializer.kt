/*
 * Subclasses put their work in doInitialize, which run invokes directly.
 */
package com.galnorix.vmp.common.startup

/**
 * Базовый класс инициализатора.
 */
abstract class BaseInitializer {
    fun run() {
        doInitialize()
    }

    abstract fun doInitialize()
}
