package com.galnorix.vmp.common.di.holder.single

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.common.di.holder.ClearedComponentHolder

/**
 * Holder, хранящий DI-компонент с возможностью внедрения лямбды-фабрики
 * после создания через конструктор. Компонент создаётся лениво при
 * первом обращении к getComponent.
 */
abstract class LazyComponentHolder<Component: DIComponent>: BaseComponentHolder<Component>, ClearedComponentHolder {
    @Volatile
    private var cached: DIComponent? = null

    /**
     * The default throws IllegalStateException, so getComponent fails before setComponentProvider
     * unless setComponent was called.
     */
    private var componentProvider: () -> DIComponent = {
        error("${this::class.java.simpleName} — component provider not found")
    }

    /**
     * Возвращает компонент.
     * Если компонент ещё не создан - вызывает сохранённую фабрику,
     * задаваемую через [setComponentProvider].
     */
    @Suppress("UNCHECKED_CAST")
    val component: Component get() {
        cached?.let { return it as Component }
        // Nothing is cached if the provider throws, so the next call runs it again.
        return synchronized(this) { (cached ?: componentProvider().also { setComponent(it) }) as Component }
    }

    /**
     * Кэширует переданный компонент.
     */
    fun setComponent(component: DIComponent) {
        this.cached = component
    }

    /**
     * Сохраняет фабрику для ленивого создания компонента.
     * Вызывается извне.
     */
    fun setComponentProvider(provider: () -> DIComponent) {
        // Replacing the provider after the component is cached has no effect on getComponent.
        this.componentProvider = provider
    }
}
