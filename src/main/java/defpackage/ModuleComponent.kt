/*
 * Exposes ModuleDependencies by delegating every member to a SettingsUiModule built from
 * dependencies.
 */
package defpackage

internal class ModuleComponent(
  dependencies: Dependencies = Dependencies.Default(),
  module: SettingsUiModule = SettingsUiModule.Default(dependencies),
) : ModuleDependencies by module
