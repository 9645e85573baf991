/*
 * Opt-in marker: code using annotated API must explicitly opt in.
 */
package defpackage

@RequiresOptIn(message = "This API is experimental. It may be changed in the future without notice.")
@Retention(AnnotationRetention.BINARY)
internal annotation class ExperimentalApi
