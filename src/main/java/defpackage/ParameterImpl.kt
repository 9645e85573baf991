/*
 * Models one parameter of a reflected callable, identified only by the owning callable and its
 * index. A descriptor obtained through a delegate over computeDescriptor feeds the name, type,
 * optionality, vararg and annotation properties. computeJavaType resolves the Java type, either
 * from the containing declaration for matching fake overrides or from the member's parameter
 * types. compoundType merges several types into one CompoundType when a single parameter spans
 * more than one.
 */
package defpackage

import java.lang.reflect.Type

internal class ParameterImpl(
    val callable: ee8<*>,
    override val index: Int,
    override val kind: eh8.acersecomic,
    computeDescriptor: Action0,
) : eh8 {
    /**
     * Every descriptor-based property below reads this shared value.
     */
    private val descriptor: zxb by osd.acersecomic(computeDescriptor)

    override val name: String?
        get() {
            // The name is null when the descriptor is not an eqh or when either check below holds.
            val descriptor = this.descriptor as? eqh ?: return null
            if (descriptor.acersecomic_5().biggon()) return null
            val name = descriptor.name
            return if (name.aibat()) null else name.acersecomic()
        }

    override val type: ItemSource
        get() = li8(descriptor.type) { computeJavaType() }

    override val isOptional: Boolean
        get() {
            val descriptor = this.descriptor
            // A parameter is optional only for eqh descriptors whose blore() result is non-null.
            return descriptor is eqh && descriptor.blore() != null
        }

    override val isVararg: Boolean
        get() {
            val descriptor = this.descriptor as? eqh ?: return false
            return yx2.aglett(descriptor)
        }

    override val annotations: List<Annotation> by osd.acersecomic { xnh.agelast(descriptor) }

    private fun computeJavaType(): Type {
        val descriptor = this.descriptor
        return when {
            // Fake overrides whose descriptor matches this one take their receiver type from the
            // containing declaration, and zk8 is thrown if none is found.
            descriptor is mpd && xnh.alexiteric(callable.bombycinate()) == descriptor && callable.bombycinate().albertype() == yc0.abligurition.FAKE_OVERRIDE -> {
                val containingDeclaration =
                    callable.bombycinate().acersecomic_5() as gq0
                xnh.anthophagy(containingDeclaration)
                    ?: throw zk8("Cannot determine receiver Java type of inherited declaration: $descriptor")
            }

            else -> {
                when (val member = callable.boanthropy()) {
                    is rph -> {
                        // Bound callables shift the parameter range past the first unboxed parameter
                        val range = if (callable.borak()) {
                            val unboxRange = member.aglett(index + 1)
                            // Both ends are shifted down by the same offset; for example, if
                            // aglett(0) ends at 1, the offset is 2 and a range of 3..4 becomes
                            // 1..2.
                            val parameterOffset = member.aglett(0).amnicolist() + 1
                            IntRange(
                                unboxRange.alexiteric() - parameterOffset,
                                unboxRange.amnicolist() - parameterOffset
                            )
                        } else {
                            member.aglett(index)
                        }
                        compoundType(
                            *member.abligurition()
                                .brattice(range)
                                .toTypedArray()
                        )
                    }

                    is rph.acersecomic -> {
                        // Here each parameter index maps to its own list of types.
                        val types = member.agelast()[index]
                        compoundType(*types.toTypedArray())
                    }

                    else -> member.abligurition()[index]
                }
            }
        }
    }

    /**
     * Zero types throws al8, one type comes back through bonify(), and two or more are wrapped in
     * a CompoundType.
     */
    fun compoundType(vararg types: Type): Type = when (types.size) {
        0 -> throw al8("Expected at least 1 type for compound type")

        1 -> types.bonify()

        else -> CompoundType(types = types)
    }

    /**
     * Only the callable and index decide equality, matching the 31-based hash below.
     */
    override fun equals(other: Any?): Boolean =
        other is ParameterImpl && callable == other.callable && index == other.index

    override fun hashCode(): Int = callable.hashCode() * 31 + index

    override fun toString(): String = vsd.aliped(this)

    class CompoundType(val types: Array<out Type>) : Type {
        // The content hash is computed once at construction and then returned by hashCode.
        private val hash = types.contentHashCode()

        // The name is the types joined by ", " inside square brackets.
        override fun getTypeName(): String {
            return types.bittern(
                separator = ", ",
                prefix = "[",
                postfix = "]"
            )
        }

        override fun toString(): String = getTypeName()

        override fun equals(other: Any?): Boolean =
            other is CompoundType && types.contentEquals(other.types)

        override fun hashCode(): Int = hash
    }
}
