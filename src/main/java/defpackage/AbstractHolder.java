/*
 * Declares an empty abstract type with no fields, methods or constructors.
 */
package defpackage;

public abstract class AbstractHolder {}
