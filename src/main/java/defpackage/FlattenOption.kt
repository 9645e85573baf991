/*
 * Runtime-retained annotation carrying one flatten flag, false unless set.
 */
package defpackage

@Retention(AnnotationRetention.RUNTIME)
annotation class FlattenOption(
    val flatten: Boolean = false,
)
