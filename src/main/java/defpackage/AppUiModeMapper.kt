/*
 * Maps each app UI mode to its label text. The when is exhaustive over the enum, so a new mode
 * will not compile until it is handled here.
 */
package defpackage

object AppUiModeMapper {
    fun toTextResource(appUiMode: ThemeRepository.AppUiMode): TextResource {
        return when (appUiMode) {
            ThemeRepository.AppUiMode.LIGHT -> TextResource.fromRes(ThemeResources.string.theme_light)
            ThemeRepository.AppUiMode.DARK -> TextResource.fromRes(ThemeResources.string.theme_dark)
            ThemeRepository.AppUiMode.FOLLOW_SYSTEM -> TextResource.fromRes(ShareIcons.string.theme_follow_system)
        }
    }
}
