/*
 * Exposes whether account settings are enabled as a Flow of Booleans.
 */
package defpackage

public interface VkAccountSettingsManager {
    public fun observeEnabled(): Flow<Boolean>
}
