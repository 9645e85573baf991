/*
 * Records which template id each id refers to, plus the set of every template id ever added.
 * addReference writes both stores; templateIdFor reads one id's current template id, or null when
 * the id was never added.
 */
package defpackage

internal class TemplateReferenceResolver(private val logger: TemplateLogger) {

    private val idToTemplateId = mutableMapOf<String, String>()

    // Groups the referencing ids by the template id they point to.
    private val templateIdRefs: Map<String, RefGroup> by lazy {
        HashMap<String, RefGroup>(idToTemplateId.size).apply {
            idToTemplateId.forEach { (key, value) ->
                when (val v = get(value)) {
                    null -> RefGroup.Single(key)
                    is RefGroup.Single -> RefGroup.Multi(mutableSetOf(v.id, key))
                    is RefGroup.Multi -> v.also { it.ids.add(key) }
                }.let { set(value, it) }
            }
        }
    }

    private val _templateIds = mutableSetOf<String>()

    /**
     * This is a read-only view of the same backing set, so additions made through addReference
     * show up here.
     */
    val templateIds: Set<String> = _templateIds

    fun addReference(templateReference: TemplateStore.TemplateReference): Unit =
        templateReference.let {
            // A repeated id replaces its earlier template id, but the old template id stays in
            // templateIds.
            idToTemplateId[it.id] = it.templateId
            _templateIds.add(it.templateId)
        }

    fun templateIdFor(id: String) = idToTemplateId[id]
}
