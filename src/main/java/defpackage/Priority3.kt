/*
 * Three fixed priority levels, each carrying an integer weight of 100, 300 or 500.
 */
package defpackage

sealed class Priority3(val value: Int) {
	data object LOW : Priority3(100)
	data object MED : Priority3(300)
	data object HIGH : Priority3(500)
}
