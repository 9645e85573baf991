/*
 * Declares a concrete public class with no fields or methods.
 */
package defpackage;

public class EmptyHolder22 {
}
