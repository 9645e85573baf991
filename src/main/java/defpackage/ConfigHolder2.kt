/*
 * Declares ConfigHolder2 as a class with no members, state or behavior.
 */
package defpackage

class ConfigHolder2
