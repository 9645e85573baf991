/*
 * A sealed placeholder kind with a nested Default class that carries no data.
 */
package defpackage

internal sealed interface PlaceholderKind {
    class Default : PlaceholderKind
}
