/*
 * Wraps a simple type together with its abbreviation so that nullability changes, refinement and
 * attribute replacement can act on the pair. Nullability and refinement are applied to both types.
 * Attribute replacement changes only the delegate, then rebuilds through replaceDelegate, which
 * carries the abbreviation over unchanged.
 */
package defpackage

/**
 * Simple type that keeps its [abbreviation] alongside the [delegate] it stands for.
 */
class AbbreviatedSimpleType(override val delegate: SimpleType, val abbreviation: SimpleType) :
    DelegatingSimpleType() {
    override fun makeNullableAsSpecified(newNullability: Boolean): SimpleType {
        return withNullability(newNullability)
    }

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType {
        return refineSimple(kotlinTypeRefiner)
    }

    override fun replaceAttributes(newAttributes: TypeAttributes): KotlinType {
        return replaceAttributesSimple(newAttributes)
    }

    override fun replaceDelegate(delegate: SimpleType): AbbreviatedSimpleType {
        return AbbreviatedSimpleType(delegate, abbreviation)
    }

    override fun replaceAttributesSimple(newAttributes: TypeAttributes): SimpleType {
        return replaceDelegate(delegate.replaceAttributesSimple(newAttributes))
    }

    override fun refineSimple(kotlinTypeRefiner: KotlinTypeRefiner): AbbreviatedSimpleType {
        val refineType = kotlinTypeRefiner.refineType(delegate)
        val refineType2 = kotlinTypeRefiner.refineType(abbreviation)
        // Both refined results are cast to SimpleType, so a refiner that returns any other
        // KotlinType here throws ClassCastException.
        return AbbreviatedSimpleType(refineType as SimpleType, refineType2 as SimpleType)
    }

    override fun withNullability(nullable: Boolean): AbbreviatedSimpleType {
        return AbbreviatedSimpleType(
            delegate.makeNullableAsSpecified(nullable),
            abbreviation.makeNullableAsSpecified(nullable)
        )
    }

    /**
     * Returns the delegate alone and drops the abbreviation.
     */
    fun unwrap(): SimpleType {
        return delegate
    }
}
