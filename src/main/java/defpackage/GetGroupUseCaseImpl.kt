/*
 * Fetches a group by id from the repository, unwraps the result and maps it with GroupMapper.
 */
package defpackage

class GetGroupUseCaseImpl(
    private val groupsRepository: GroupRepository
) : GetGroupUseCase {

    override suspend operator fun invoke(groupId: String) =
        GroupMapper.map(groupsRepository.fetch(GroupRequest(groupId)).unwrap())
}
