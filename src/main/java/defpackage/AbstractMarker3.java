/*
 * Declares an empty abstract class; instances can exist only through subclasses.
 */
package defpackage;

public abstract class AbstractMarker3 {}
