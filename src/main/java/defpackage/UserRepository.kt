/*
 * Source of a user by id, emitted as a Flow of Results.
 */
package defpackage

public interface UserRepository {

    public fun getUser(userId: String): Flow<Result<GetUserResult.User>>
}
