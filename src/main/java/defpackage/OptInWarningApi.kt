/*
 * Marks APIs that need explicit opt-in; using one without opting in gives a compiler warning.
 */
package defpackage

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING,
)
@SinceKotlin("1.4")
public annotation class OptInWarningApi
