/*
 * Keeps one DivPatchMap per PatchTag and looks up a tag's map or its patches for an id.
 */
package defpackage

@InternalMarker2
class PatchStore {
    private val patchMaps = IndexedMap<PatchTag, DivPatchMap>()

    fun patchMapFor(tag: PatchTag): DivPatchMap? = patchMaps[tag]

    fun getPatches(tag: PatchTag, id: String): List<OpenDiv>? = patchMaps[tag]?.patches()?.get(id)

    /**
     * Replaces any map already stored for this tag.
     */
    fun createPatchMap(tag: PatchTag, patch: DivPatch): DivPatchMap {
        val map = DivPatchMap(patch)
        patchMaps[tag] = map
        return map
    }

    fun remove(tag: PatchTag) {
        patchMaps.remove(tag)
    }
}
