/*
 * Contract for anything that reports its element count and emptiness.
 */
package defpackage

public interface Sized {
    public fun size(): Int
    public fun isEmpty(): Boolean
}
