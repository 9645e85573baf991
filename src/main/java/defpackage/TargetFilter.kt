/*
 * Contract for checking targets, offering both a boolean accessor and a direct test.
 */
package defpackage

interface TargetFilter<Target> {
    fun predicate(): Accessor<Target, Boolean>
    fun test(pr: Target): Boolean
}
