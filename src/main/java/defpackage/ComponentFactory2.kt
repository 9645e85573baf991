/*
 * Contract for factories that build a MainDispatcherBase from the full list of factories, with an
 * optional name and a priority.
 */
package defpackage

import java.lang.reflect.InvocationTargetException

interface ComponentFactory2 {

    fun name(): String? = null

    @Throws(
        IllegalAccessException::class, InstantiationException::class,
        NoSuchMethodException::class, InvocationTargetException::class
    )
    fun create(allFactories: List<ComponentFactory2>): MainDispatcherBase

    val priority: Int
}
