/*
 * Opt-in marker: using code marked with it without opting in fails compilation, and the marker is
 * kept at runtime.
 */
package defpackage

@RequiresOptIn(level = RequiresOptIn.Level.ERROR, message = "This is a part of the Variant API, which is not stable yet.")
@Retention(AnnotationRetention.RUNTIME)
annotation class ExperimentalVariantApi
