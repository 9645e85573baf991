/*
 * Implements ScopedCall by delegating to a VkGroupsListModule built from default dependencies.
 */
package defpackage

internal class ModuleComponent3(
        dependencies: SessionSource2 = SessionSource2.Default(), module: VkGroupsListModule = VkGroupsListModule.Default(
                dependencies
        )
) : ScopedCall by module
