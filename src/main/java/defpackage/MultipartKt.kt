/*
 * Reads parts from a ResourceLoader until readPart returns null, either handing each one to a
 * suspending handler or collecting them all into a list.
 */
package defpackage

@Suppress("DEPRECATION")
suspend fun ResourceLoader.forEachPart(partHandler: suspend (PartData) -> Unit) {
    while (true) {
        val part = readPart() ?: break
        partHandler(part)
    }
}

suspend fun ResourceLoader.readAllParts(): List<PartData> {
    val first = readPart() ?: return emptyList()
    val result = ArrayList<PartData>()
    result.add(first)

    while(true) {
        result += readPart() ?: break
    }

    return result
}
