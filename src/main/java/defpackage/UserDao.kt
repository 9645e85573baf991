/*
 * Suspending user storage that looks up a nullable user by id and inserts users.
 */
package defpackage

import com.galnorix.vmp.db.vk.UserEntity

interface UserDao {
    suspend fun getUser(userId: String): UserEntity?

    suspend fun insert(userEntity: UserEntity)
}
