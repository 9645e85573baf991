/*
 * A ParameterInfo counts as an unquoted literal or an unsigned number only when it is inline and
 * equals unquotedLiteralDescriptor or one of the four unsigned descriptors.
 */
package defpackage

val unsignedTypes: Set<ParameterInfo> = setOf(
    TypeFactory.unsignedIntDescriptor(UInt).descriptor,
    TypeFactory.unsignedLongDescriptor(ULong).descriptor,
    TypeFactory.unsignedByteDescriptor(UByte).descriptor,
    TypeFactory.unsignedShortDescriptor(UShort).descriptor
)

val ParameterInfo.isUnquotedLiteral: Boolean
    get() = isInline && this == unquotedLiteralDescriptor

val ParameterInfo.isUnsignedNumber: Boolean
    get() = isInline && this in unsignedTypes
