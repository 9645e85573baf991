/*
 * Marks Conditions API declarations that callers must explicitly opt in to use.
 */
package defpackage

@Retention(AnnotationRetention.RUNTIME)
@RequiresOptIn(message = "This is a part of the Conditions API, which is not stable yet.")
public annotation class UnstableConditionsApi
