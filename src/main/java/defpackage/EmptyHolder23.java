/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package defpackage;

public final class EmptyHolder23 {
}
