/*
 * Template source that records every requested id, including misses, before forwarding the lookup
 * to delegate, which must be assigned before the first get.
 */
package defpackage

internal class TrackingTemplateProvider : TemplateSource<EntityTemplate<*>> {

    private val requestedIds: MutableSet<String> = mutableSetOf()
    /**
     * Read-only view of the live set, so it also reflects later requests.
     */
    val requestedTemplateIds: Set<String> get() = requestedIds

    lateinit var delegate: TemplateSource<EntityTemplate<*>>

    override fun get(templateId: String): EntityTemplate<*>? {
        requestedIds += templateId
        return delegate.get(templateId)
    }
}
