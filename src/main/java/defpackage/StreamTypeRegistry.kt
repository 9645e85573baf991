/*
 * Holds a fixed set of class types containing only InputStream.
 */
package defpackage

import java.io.InputStream
import kotlin.reflect.KClass

object StreamTypeRegistry {
    val types: Set<KClass<*>> = setOf(InputStream::class)
}
