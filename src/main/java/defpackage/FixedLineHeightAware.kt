/*
 * Contract exposing a mutable fixed line height, with an empty nested Default object.
 */
package defpackage

internal interface FixedLineHeightAware {
    var fixedLineHeight: Int

    object Default
}
