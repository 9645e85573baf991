package defpackage

/**
 * Key for an attribute, identified by its non-empty name.
 */
class AttributeKey<T : Any> {

    /**
     * Name of this attribute
     */
    public val name: String

    constructor(name: String) {
        this.name = name
        // Throws IllegalStateException for an empty name; whitespace-only names pass.
        check(name.isNotEmpty()) { "Name can't be blank" }
    }

    /**
     * Equality uses only the name; the type argument is ignored.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other?.javaClass == AttributeKey::class.java && name == (other as AttributeKey<*>).name)

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "AttributeKey: $name"
}
