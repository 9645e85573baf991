/*
 * An empty class that declares no members, state or behavior.
 */
package defpackage

class Placeholder
