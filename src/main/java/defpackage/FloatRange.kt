/*
 * Contract for a pair of float bounds that callers can read and set independently.
 */
package defpackage

public interface FloatRange {
    public var min: Float
    public var max: Float

}
