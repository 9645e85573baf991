/*
 * Caches, per exception class, a function mapping a Throwable, built by ThrowableFactory on the
 * first lookup for that class.
 */
package defpackage

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

@IgnoreJRERequirement
private object ThrowableMapper : AbstractMarker() {
    private val mapperCache =
        object : ClassValue<(Throwable) -> Throwable>() {
            @Suppress("UNCHECKED_CAST")
            override fun computeValue(type: Class<*>?) = ThrowableFactory.create(type as Class<out Throwable>)
        }
}
