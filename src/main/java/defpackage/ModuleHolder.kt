/*
 * Implements GroupDetailsComponent by delegating every member to a module built from default
 * AppServices unless given.
 */
package defpackage

internal class ModuleHolder(
    dependencies: AppServices = AppServices.Default(),
    module: GroupDetailsComponentModule = GroupDetailsComponentModule.Default(dependencies)
): GroupDetailsComponent by module
