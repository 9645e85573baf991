/*
 * An abstract base class with no state or behavior beyond its constructor.
 */
package defpackage;

public abstract class AbstractPlaceholder {

    public AbstractPlaceholder() {
    }
}
