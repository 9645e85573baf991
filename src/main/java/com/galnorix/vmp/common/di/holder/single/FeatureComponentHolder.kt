package com.galnorix.vmp.common.di.holder.single

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.common.di.holder.ClearedComponentHolder
import java.lang.ref.WeakReference

/**
 * Holder, хранящий DI-компонент через [WeakReference].
 */
abstract class FeatureComponentHolder<Component: DIComponent>: BaseComponentHolder<Component>, ClearedComponentHolder {
    /**
     * Only the holder's weak reference keeps it, so once no caller holds the component, GC may
     * collect it and the next call builds a new one.
     */
    @Volatile
    private var componentRef: WeakReference<DIComponent>? = null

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
     * Если компонент ещё не создан или был освобождён сборщиком
     * мусора - создаёт его потокобезопасно через [createComponent].
     */
    fun getComponent(): DIComponent {
        // get() is read once into a local, so a collection between check and return cannot yield
        // null.
        componentRef?.get()?.let { return it }
        return synchronized(this) {
            componentRef?.get() ?: createComponent().also { setComponent(it) }
        }
    }

    /**
     * Кэширует переданный компонент.
     */
    fun setComponent(component: DIComponent) {
        componentRef = WeakReference(component)
    }

    protected abstract fun createComponent(): DIComponent
}
