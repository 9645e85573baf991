/*
 * Declares an empty class with no members or behaviour.
 */
package defpackage

public class Placeholder
