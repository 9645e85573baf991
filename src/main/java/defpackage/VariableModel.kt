/*
 * File-private immutable record of a variable's name, path, type and value, all as strings.
 */
package defpackage

private data class VariableModel(
    val name: String,
    val path: String,
    val type: String,
    val value: String
)
