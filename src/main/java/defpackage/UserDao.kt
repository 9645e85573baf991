package defpackage

interface UserDao {
    /**
     * The nullable result leaves room for an id with no stored user.
     */
    suspend fun getUser(userId: String): UserEntity?

    suspend fun insert(userEntity: UserEntity)
}
