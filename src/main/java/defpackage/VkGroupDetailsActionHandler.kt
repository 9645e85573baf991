/*
 * Handles actions on a group details screen: toggling the follow state, opening the group profile,
 * and wiring up loaders for tracks and posts. The group and the loaded content are read through
 * suppliers on each use, so every action sees current values.
 */
package defpackage

class VkGroupDetailsActionHandler(
    private val changeGroupFollowingUseCase: Task3,
    private val globalRouter: GlobalRouter,
    private val group: () -> MemberInfo.Group,
    private val loadedContent: () -> Iterable<GroupItem>,
    private val onGroupChanged: Function1<MemberInfo.Group, Unit>,
    private val onPostChanged: Function2<Any, Any, Unit>,
    private val coroutineScope: ScopeHolder
) {
    val groupContentLoader = GroupContentLoader({ tracks() }, TrackSource.Type.OTHER, coroutineScope = coroutineScope)
    val groupItemsMapper = GroupItemsMapper(loadedContent)
    val postsLoader = PostsLoader(
        coroutineScope,
        loadedContent,
        onPostChanged
    )

    /**
     * Flattens the track entries from every loaded item's contents into one list and skips any
     * content that is not a track. The content loader calls this lazily.
     */
    private fun tracks(): List<RemoteTrack> {
        return loadedContent().map { list ->
            list.contents().mapNotNull { (it as? GroupItem.Content.Track)?.track() }
        }.flatten()
    }

    fun onFollowButtonClick() {
        onError(
            launchCatching(coroutineScope) {
                val oldValue = group()

                if (oldValue.isSubscribed) {
                    changeGroupFollowingUseCase.unfollow(oldValue.id)
                } else {
                    changeGroupFollowingUseCase.follow(oldValue.id)
                }

                // Reached only after the follow or unfollow call returns, so the group callback
                // reports the flipped subscription flag only once that call has finished.
                val newValue = oldValue.withSubscribed(isSubscribed = !oldValue.isSubscribed)

                onGroupChanged(newValue)
            }, {
                printStackTrace()
            })
    }

    fun openGroupProfile() {
        globalRouter.navigate(ProfileInfo(
            id = group().id
        ))
    }
}
