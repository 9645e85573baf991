/*
 * Reads the type and the accessor of a record component object through reflection. It looks up the
 * getType and getAccessor methods once, on the first component passed, and reuses them for every
 * later call. If either method is missing, both are cached as null and both queries then return
 * null.
 */
package defpackage

import java.lang.reflect.Method

internal object RecordComponentCache {
    private var cached: MethodPair? = null

    private fun lookup(recordComponent: Any): MethodPair {
        val recordComponentClass = recordComponent.javaClass
        return try {
            val getTypeMethod = recordComponentClass.getMethod("getType")
            val getAccessorMethod = recordComponentClass.getMethod("getAccessor")
            MethodPair(getTypeMethod, getAccessorMethod)
        } catch (e: NoSuchMethodException) {
            MethodPair(null, null)
        }
    }

    private fun cache(recordComponent: Any): MethodPair {
        // Later calls reuse the methods found on the first component's class without checking the
        // class again.
        return cached ?: lookup(recordComponent).also { cached = it }
    }

    fun accessor(recordComponent: Any): Method? {
        return cache(recordComponent).accessorMethod?.let { it.invoke(recordComponent) as Method }
    }

    fun type(recordComponent: Any): Class<*>? {
        return cache(recordComponent).typeMethod?.let { it.invoke(recordComponent) as Class<*> }
    }

    private class MethodPair(
        val typeMethod: Method?,
        val accessorMethod: Method?
    )

}
