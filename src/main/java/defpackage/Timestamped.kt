/*
 * Abstract base class that requires each subclass to supply its timestamp as a Long.
 */
package defpackage

abstract class Timestamped {
    abstract fun timestamp(): Long
}
