/*
 * Settings adapter that passes both the item click listener and the switch change listener
 * unchanged to SettingsAdapter.
 */
package defpackage

internal class SwitchItemAdapter(
    itemClickListener: ItemClickListener,
    switchChangeListener: SwitchChangeListener
) : SettingsAdapter(itemClickListener, switchChangeListener)
