/*
 * Declares an empty public class with no members, state or behaviour.
 */
package defpackage

class Placeholder
