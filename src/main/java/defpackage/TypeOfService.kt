/*
 * Wraps an unsigned byte in an inline class; the private constructor limits instances to the
 * companion's fixed constants.
 */
package defpackage

@JvmInline
public value class TypeOfService private constructor(public val value: UByte) {

    public companion object {
        public val ZERO: TypeOfService = TypeOfService(0u)
        public val TWO: TypeOfService = TypeOfService(2u)
        public val FOUR: TypeOfService = TypeOfService(4u)
        public val EIGHT: TypeOfService = TypeOfService(8u)
        public val SIXTEEN: TypeOfService = TypeOfService(16u)
    }
}
