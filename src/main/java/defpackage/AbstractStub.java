/*
 * An empty abstract class with no fields, methods or constructors of its own.
 */
package defpackage;

public abstract class AbstractStub {
}
