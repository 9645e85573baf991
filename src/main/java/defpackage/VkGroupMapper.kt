/*
 * Builds a snippet header from a group's member info. The title comes from groupId and the header
 * is the name as plain text, with the group's image. The subheader joins the description and a
 * plural-aware member count.
 */
package defpackage

internal object VkGroupMapper {

    fun toSnippetHeader(vkGroup: MemberInfo.Group): SnippetHeader {
        return SnippetHeader(
            title = groupId(vkGroup),
            header = plainText(vkGroup.name),
            subheader = subtitle(vkGroup),
            image = vkGroup.image
        )
    }

    private fun subtitle(vkGroup: MemberInfo.Group): TextResource {
        // Both parts are joined by a bullet, with DisplayFormatter turning membersCount into the
        // community_people plural text.
        return TextResource.format(
            "%s \u2022 %s",
            args = listOf(
                plainText(vkGroup.description),
                DisplayFormatter.format(
                    vkGroup.membersCount,
                    TextResource.fromResource(R.string.community_people),
                    R.plurals.community_people
                )
            )
        )
    }
}
