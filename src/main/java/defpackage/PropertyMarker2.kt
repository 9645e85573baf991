/*
 * Marks properties only; SOURCE retention keeps it out of compiled classes.
 */
package defpackage

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class PropertyMarker2
