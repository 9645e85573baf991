/*
 * Indexes a DivPatch's entries into a mutable map by key and exposes its expression.
 */
package defpackage

class DivPatchMap(divPatch: DivPatch) {
    val map: MutableMap<String, List<k63>> = sw0.acersecomic()

    init {
        divPatch.abligurition_5.forEach {
            // A null list is stored as empty; a repeated key keeps the last entry.
            this.map[it.abligurition_5] = it.acersecomic ?: emptyList()
        }
    }

    val expression = divPatch.acersecomic_4
}
