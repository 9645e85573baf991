package defpackage

/**
 * Builds the blocks of a screen section. Each block gets a title provider that
 * prefixes the screen title when one is given.
 */
class ScreenSection(content: () -> TextResource, private val screenTitle: (() -> TextResource)?) {
    /**
     * Each block gets its own provider from titleProvider(); screenTitle is a constructor
     * property, so it is already set when these initializers run.
     */
    val titleBlock: TitleBlock = TitleBlock(content, titleProvider())
    val actionBlock: ActionBlock = ActionBlock(content, titleProvider())
    val clickHandler = ArtistListBlockClickHandler(content, titleProvider())


    /**
     * Construct the header text for the given section. If [screenTitle] is NULL,
     * this will be NULL. Otherwise, the header will be constructed via
     * [headerText].
     */
    private fun titleProvider(): (() -> TextResource)? {
        val screen = screenTitle
        // The header is rebuilt on every call, so it reflects the title provider's current value.
        return screen?.let { title -> { headerText(title) } }
    }

    companion object {
        /**
         * Construct a formatted header text from the prefix resource followed by [sectionTitle].
         */
        private fun headerText(sectionTitle: () -> TextResource): TextResource {
            val screenIcon = TextResource.fromResource(ShareIcons.Strings.titlePrefix)
            val format = listOf(screenIcon, sectionTitle())
            // The prefix and the section title are joined by a single space.
            return TextResource.format("%s %s", format)
        }
    }
}
