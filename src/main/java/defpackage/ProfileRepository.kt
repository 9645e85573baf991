/*
 * Suspending operations that sync or clear the data for one profile id.
 */
package defpackage

public interface ProfileRepository {
    public suspend fun syncProfile(profileId: String)

    public suspend fun clearProfile(profileId: String)
}
