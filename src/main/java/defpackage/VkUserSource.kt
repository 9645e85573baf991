/*
 * Answers getUser by passing the id to the wrapped UserDataApi's fetchUser.
 */
package defpackage

class VkUserSource(private val vkUserRepository: UserDataApi) : UserRepository {
    override fun getUser(userId: String) = vkUserRepository.fetchUser(userId)
}
