/*
 * Component that holds a title, an optional subtitle and the id of the section it belongs to.
 */
package defpackage

class TitledSectionItem(
    val title: TextResource,
    val subTitle: TextResource? = null,
    val sectionId: String,
) : Component
