/*
 * Base for simple types that forward annotations, constructor, member scope, arguments and
 * nullability to the type returned by delegate().
 */
package defpackage

abstract class DelegatingSimpleType : SimpleType() {
    abstract fun delegate(): SimpleType

    abstract fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType

    override val annotations: Annotations get() = delegate().annotations

    override val constructor: TypeConstructor get() = delegate().constructor

    override val memberScope: MemberScope get() = delegate().memberScope

    override val arguments: List<TypeProjection> get() = delegate().arguments

    override val isMarkedNullable get() = delegate().isMarkedNullable

    /**
     * Forwards to refineSimple, so both refinement paths rewrap the delegate.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner) = refineSimple(kotlinTypeRefiner)

    /**
     * Refines the delegate rather than the wrapper, then rewraps it with replaceDelegate; the cast
     * throws ClassCastException if the refiner returns a non-simple type.
     */
    override fun refineSimple(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType {
        return replaceDelegate(kotlinTypeRefiner.refineType(delegate()) as SimpleType)
    }
}
