/*
 * Abstract class with no members; it can be extended but never instantiated directly.
 */
package defpackage;

public abstract class EmptyBase {
}
