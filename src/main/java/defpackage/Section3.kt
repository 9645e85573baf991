/*
 * Lets an implementer report which fixed app section it belongs to.
 */
package defpackage

interface SectionProvider {
    fun section(): Section
    enum class Section {
        LIBRARY, FRIENDS, COMMUNITIES, SEARCH, GENERAL, EXPLORE, MUSIC_UPDATES, RADIO, SETTINGS, DEBUG
    }
}
