/*
 * Declares Log as an empty class with no members.
 */
package defpackage

class Log
