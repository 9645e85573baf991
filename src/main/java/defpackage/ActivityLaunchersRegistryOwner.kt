/*
 * Exposes the registry that the launcher registration helpers store launchers in.
 */
package defpackage

interface ActivityLaunchersRegistryOwner {
    val activityLaunchersRegistry: ActivityLaunchersRegistry
}
