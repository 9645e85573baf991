/*
 * Returns the first setting whose key equals the given key, or null if none does.
 */
package defpackage

fun AccountPrivacySettings.findSetting(key: Enums.Privacy.Key): AccountPrivacySettings.Setting? =
  items.firstOrNull { it.key == key }
