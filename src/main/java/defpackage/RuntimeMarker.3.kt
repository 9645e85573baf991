/*
 * Marker annotation kept at runtime, so reflection can read it.
 */
package defpackage

@Retention(AnnotationRetention.RUNTIME)
public annotation class RuntimeMarker {

    public companion object
}
