/*
 * Declares the settings interface, whose companion exposes a shared default instance.
 */
package defpackage

interface Settings :
  SettingsBase {

  companion object {
    val default: Settings = DefaultSettingsHolder.settings
  }
}
