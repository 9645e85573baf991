/*
 * Singleton provider that builds a new VkSearchUiComponentImpl on each create call.
 */
package defpackage

object VkSearchUiComponentProvider : ComponentProvider<VkSearchUiComponent>() {
    override fun create(): VkSearchUiComponent {
        return VkSearchUiComponentImpl()
    }
}
