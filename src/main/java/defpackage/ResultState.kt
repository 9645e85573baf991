/*
 * Either Idle or an Error holding an icon, its tint, a title, a message, primary button text and
 * optional secondary button text.
 */
package defpackage

internal sealed interface ResultState {
    data object Idle : ResultState
    class Error(
        val icon: DrawableResources,
        val iconTint: ColorResource,
        val title: TextResource,
        val message: TextResource,
        val primaryButtonText: TextResource,
        val secondaryButtonText: TextResource?,
    ) : ResultState
}
