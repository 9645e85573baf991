/*
 * Declares an empty class with no fields, parameters or behavior.
 */
package defpackage

class Placeholder19
