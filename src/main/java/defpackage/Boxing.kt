/*
 * Wraps primitives as objects: Boolean and Byte return Kotlin nullable types through autoboxing,
 * while the rest build new java.lang wrapper instances with their constructors.
 */
package defpackage

fun boxBoolean(primitive: Boolean): Boolean? = primitive

fun boxByte(primitive: Byte): Byte? = primitive

fun boxDouble(primitive: Double): java.lang.Double = java.lang.Double(primitive)

fun boxFloat(primitive: Float): java.lang.Float = java.lang.Float(primitive)

fun boxInt(primitive: Int): java.lang.Integer = java.lang.Integer(primitive)

fun boxLong(primitive: Long): java.lang.Long = java.lang.Long(primitive)

fun boxShort(primitive: Short): java.lang.Short = java.lang.Short(primitive)
