/*
 * A final class with no fields or methods beyond its public no-argument constructor.
 */
package defpackage;

public final class EmptyPlaceholder {

    public EmptyPlaceholder() {
        super();
    }
}
