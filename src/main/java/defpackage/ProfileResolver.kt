/*
 * Suspending lookup that maps a profile id to a string, or null.
 */
package defpackage

public interface ProfileResolver {
    public abstract suspend fun resolve(profileId: String): String?
}
