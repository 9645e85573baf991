/*
 * Deprecated meta-annotation for annotation classes with a severity level that defaults to ERROR;
 * it is kept in class files but not exposed to reflection.
 */
package defpackage

@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
@Deprecated(
    message = "This annotation has been replaced by `@RequiresOptIn`",
    replaceWith = ReplaceWith("RequiresOptIn", imports = ["androidx.annotation.RequiresOptIn"])
)
annotation class RequiresOptInCompat(
    val level: Level = Level.ERROR
) {
    enum class Level {
        WARNING,
        ERROR
    }
}
