/*
 * Opt-in marker: annotated declarations fail to compile at use sites unless callers opt in.
 */
package defpackage

@Target(
    allowedTargets = [
        AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION,
        AnnotationTarget.TYPEALIAS
    ]
)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@MustBeDocumented
annotation class MarkedDeprecated
