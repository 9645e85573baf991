/*
 * TypeHandle that can also give its Java reflection Type, or null when it has none.
 */
package defpackage

import java.lang.reflect.Type

@SinceKotlin("1.4")
interface TypeCarrier : TypeHandle {
    fun javaType(): Type?
}
