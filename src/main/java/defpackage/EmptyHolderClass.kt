/*
 * Declares a public class with no fields, methods or state.
 */
package defpackage

public class EmptyHolderClass
