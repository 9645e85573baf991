/*
 * Supplies a friends-list use case read from TaskRegistry.current; Default inherits that
 * behaviour.
 */
package defpackage

interface ContextProvider {
    fun friendsListUseCase(): VkGetFriendsListUseCase {
        return TaskRegistry.current.get().friendsListUseCase()
    }

    class Default : ContextProvider
}
