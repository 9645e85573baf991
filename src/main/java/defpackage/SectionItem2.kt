/*
 * Pairs a title with which of three sections it belongs to.
 */
package defpackage

class SectionItem2(val title: TextResource, val section: Section) : Component {
    enum class Section {
        GENERAL,
        EXPLORE,
        UPDATES,
    }
}
