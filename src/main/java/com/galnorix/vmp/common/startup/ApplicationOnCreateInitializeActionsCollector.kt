/*
 * Process-wide registry that keeps startup actions in registration order and allows duplicates.
 */
package com.galnorix.vmp.common.startup

object ApplicationOnCreateInitializeActionsCollector {
    private val actions = mutableListOf<AppOnCreateInitializeAction>()

    fun register(action: AppOnCreateInitializeAction) {
        actions.add(action)
    }

    fun getActions(): List<AppOnCreateInitializeAction> = actions
}
