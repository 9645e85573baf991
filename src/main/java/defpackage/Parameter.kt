package defpackage

public interface Parameter : AnnotatedElement {
    public fun isOptional(): Boolean

    public fun isVariadic(): Boolean

    /** The type of the parameter */
    public val type: ItemSource

    /** The name of the parameter, or `null` */
    public val name: String?

    /** The index of the parameter */
    public fun index(): Int

    /** The kind of the parameter */
    public fun kind(): Kind

    /**
     * Which role the parameter fills; index() gives its position.
     */
    public enum class Kind {
        INSTANCE,

        EXTENSION_RECEIVER,

        VALUE,
    }
}
