/*
 * Loads one page of groups from the repository by count and offset, mapping each item with
 * toGroup.
 */
package defpackage

internal class VkGetGroupsListUseCaseImpl(
    private val groupsRepository: GroupRepository2
) : ItemLoader {

    override suspend fun invoke(count: Int, offset: Int): ListPage {
        return groupsRepository.getGroups(count, offset).mapItems { it.toGroup() }
    }
}
