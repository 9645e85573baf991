/*
 * Supplies a title, loaded in a suspend call, for each of four sections.
 */
package defpackage

interface SectionTitleSource {
    suspend fun getTitle(section: Section): String

    enum class Section {
        GENERAL,
        EXPLORE,
        LIBRARY,
        UPDATES
    }
}
