/*
 * Describes a type-like source by its classifier, its type arguments and whether it is nullable.
 * The nested object holds empty functions marked since Kotlin 1.1.
 */
package defpackage

import kotlin.SinceKotlin

public interface ItemSource : Annotated {
    public fun classifier(): Classifier?

    public fun arguments(): List<TypeArgument>

    public abstract fun isMarkedNullable(): Boolean

    public object Annotations {
        @SinceKotlin(version = "1.1")
        public fun classifierAnnotations() {}

        @SinceKotlin(version = "1.1")
        public fun argumentsAnnotations() {}
    }
}
