/*
 * Wraps a section's title, optional subtitle and id into a Section2.Info event and routes it
 * globally.
 */
package defpackage

object SectionEventPublisher {

    private val router = ServiceLocator.globalRouter()

    public fun publish(title: TextResource, subTitle: TextResource?, sectionId: String) {
        val event = Section2.Info(title = title, subTitle = subTitle, targetId = sectionId)
        router.route(event)
    }
}
