/*
 * Sealed section type; SimpleSection holds a title, an optional subtitle and an id.
 */
package defpackage

sealed interface Section2: Component {

  class SimpleSection(
    val title: TextResource,
    val subTitle: TextResource?,
    val sectionId: String
  ): Section2
}
