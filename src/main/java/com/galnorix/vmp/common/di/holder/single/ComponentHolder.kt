package com.galnorix.vmp.common.di.holder.single

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.common.di.holder.ClearedComponentHolder

/**
 * Holder, хранящий DI-компонент до конца жизни процесса приложения.
 */
abstract class ComponentHolder<Component: DIComponent>: BaseComponentHolder<Component>, ClearedComponentHolder{
    @Volatile
    private var component: DIComponent? = null

    /**
     * Возвращает компонент.
     * Если компонент ещё не создан - создаёт его потокобезопасно через [createComponent].
     */
    fun getComponent(): DIComponent {
        // The fast path reads the volatile field without locking; the lock only guards first
        // creation.
        component?.let { return it }
        // The second check inside the lock stops two threads from each creating a component.
        return synchronized(this) { component ?: createComponent().also { setComponent(it) } }
    }

    /**
     * Кэширует переданный компонент.
     */
    fun setComponent(component: DIComponent) {
        // Overwrites unconditionally; later getComponent calls return this instance.
        this.component = component
    }

    protected abstract fun createComponent(): DIComponent
}
