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
    private var heldComponent: DIComponent? = null

    /**
     * The default throws IllegalStateException, so getComponent fails before setComponentProvider
     * unless setComponent was called.
     */
    private var componentProvider: () -> DIComponent = {
        error("${this::class.java.simpleName} — component provider not found")
    }

    /**
     * The component typed as this holder's; the forms callers read it under.
     */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("getTypedComponent")
    val component: Component get() = getComponent() as Component

    @Suppress("UNCHECKED_CAST")
    fun <T : DIComponent> component(): T = getComponent() as T

    val instance get() = this

    /**
     * Возвращает компонент.
     * Если компонент ещё не создан - вызывает сохранённую фабрику,
     * задаваемую через [setComponentProvider].
     */
    fun getComponent(): DIComponent {
        heldComponent?.let { return it }
        // Nothing is cached if the provider throws, so the next call runs it again.
        return synchronized(this) { heldComponent ?: componentProvider().also { setComponent(it) } }
    }

    /**
     * Кэширует переданный компонент.
     */
    fun setComponent(component: DIComponent) {
        this.heldComponent = component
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
