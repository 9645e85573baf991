/*
 * A shared block that does nothing and leaves the TrackedHeadersBuilder untouched.
 */
package defpackage

internal object EmptyScopeAction : Function1<TrackedHeadersBuilder, Unit> {
    override fun invoke(builder: TrackedHeadersBuilder) {}
}
