package defpackage

/**
 * Callers get results by collecting the returned Flow of ApiResponse values.
 */
interface UserDataApi {

    /**
     * Loads the user with the given [userId].
     */
    fun getUser(userId: String): Flow<ApiResponse<GetUserResult.Data>>
}
