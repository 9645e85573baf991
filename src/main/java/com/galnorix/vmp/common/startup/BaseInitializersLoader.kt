package com.galnorix.vmp.common.startup

import java.util.ServiceLoader

/**
 * Класс для инициализации через ServiceLoader
 */
object BaseInitializersLoader {

    private var initialized = false

    fun loadInitializers() {
        if (initialized) return

        // Использование ServiceLoader для загрузки реализаций BaseInitializer
        val loader = ServiceLoader.load(BaseInitializer::class.java, BaseInitializer::class.java.classLoader)
        loader.forEach { it.run() }

        // If any initializer throws, the flag stays false and the next call reruns all of them.
        initialized = true
    }
}
