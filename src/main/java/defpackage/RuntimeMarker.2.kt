/*
 * Annotation kept at runtime so reflection can see it, nesting an empty singleton Holder.
 */
package defpackage

@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeMarker {
    object Holder
}
