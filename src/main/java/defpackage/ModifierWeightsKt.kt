/*
 * Weight accessors on Modifier. Each one ends at columnWeightValue or rowWeightValue.
 */
package defpackage

public fun Modifier.columnWeightOf(): Float {
    return columnWeight()
}

public fun Modifier.rowWeightOf(): Float {
    return rowWeight()
}

public fun Modifier.columnWeight(): Float = columnWeightValue()

public fun Modifier.rowWeight(): Float = rowWeightValue()
