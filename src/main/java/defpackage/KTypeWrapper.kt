/*
 * Wraps an ItemSource and forwards classifier, arguments, nullability and annotations to it
 * unchanged. Only equality, hashing and the string form are its own.
 */
package defpackage

class KTypeWrapper(val origin: ItemSource) : ItemSource {
    override fun classifier(): Classifier? = origin.classifier()

    override fun arguments(): List<TypeProjection> = origin.arguments()

    override fun isMarkedNullable(): Boolean = origin.isMarkedNullable()

    /**
     * The result is true only when the other object is a KTypeWrapper with an equal origin and
     * both classifiers are KClassImpl with the same jClass. Every other case returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (origin != (other as? KTypeWrapper)?.origin) return false
        val classifier = classifier()
        if (classifier is KClassImpl<*>) {
            val otherType = other as? ItemSource
            if (otherType != null) {
                val otherClassifier = otherType.classifier()
                if (otherClassifier != null && otherClassifier is KClassImpl<*>) {
                    return classifier.jClass == otherClassifier.jClass
                }
            }
        }
        return false
    }

    override fun getAnnotations(): List<Annotation> {
        return origin.getAnnotations()
    }

    /**
     * Equal wrappers must have equal origins, so hashing the origin matches equals.
     */
    override fun hashCode(): Int = origin.hashCode()
    override fun toString(): String = "KTypeWrapper: $origin"
}
