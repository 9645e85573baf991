/*
 * Converts string maps to and from a single string, where each entry ends with NUL and a tab
 * separates key from value, and an empty map is stored as null.
 */
package defpackage

// Entries are separated by NUL characters, each key from its value by a tab.
fun String?.deserializeMap(): Map<String, String> {
	if (this == null) return emptyMap()

	val entries = split('\u0000').let { if (it.last().isEmpty()) it.dropLast(1) else it }
	if (entries.isEmpty())
	{
		Logger.warn("Incorrect serialization: empty map should be serialized into null value!")
		return emptyMap()
	}

	val result = IndexedMap<String, String>(entries.size)
	for (i in entries.indices)
	{
		val split = entries[i].split('\t')
		// A piece with no tab gets an empty value, and any text after a second tab is ignored.
		if (split.size == 1) result[split[0]] = ""
		else result[split[0]] = split[1]
	}
	return result
}

fun Map<String, String>.serializeMap(): String? {
	if (isEmpty()) return null
	val it = StringBuilder()
    forEach { (key: String, value: String?) -> it.append(key).append('\t').append(value).append('\u0000') }
	return it.toString()
}
