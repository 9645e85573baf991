package com.galnorix.vmp.common.di.holder.single

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.common.di.holder.ClearedComponentHolder

/**
 * Holder, хранящий DI-компонент до конца жизни процесса приложения.
 */
abstract class ComponentHolder<Component: DIComponent>: BaseComponentHolder<Component>, ClearedComponentHolder{
    @Volatile
    private var heldComponent: DIComponent? = null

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
     * Если компонент ещё не создан - создаёт его потокобезопасно через [createComponent].
     */
    fun getComponent(): DIComponent {
        // The fast path reads the volatile field without locking; the lock only guards first
        // creation.
        heldComponent?.let { return it }
        // The second check inside the lock stops two threads from each creating a component.
        return synchronized(this) { heldComponent ?: createComponent().also { setComponent(it) } }
    }

    /**
     * Кэширует переданный компонент.
     */
    fun setComponent(component: DIComponent) {
        // Overwrites unconditionally; later getComponent calls return this instance.
        this.heldComponent = component
    }

    protected abstract fun createComponent(): DIComponent
}
