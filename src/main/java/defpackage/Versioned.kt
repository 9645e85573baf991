/*
 * Abstract base that only stores an integer version, fixed at construction.
 */
package defpackage

abstract class Versioned<T>(val version: Int)
