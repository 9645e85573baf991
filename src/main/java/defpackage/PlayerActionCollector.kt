package defpackage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes intents from the UI intent flow into the UI intent handler.
 */
class PlayerActionCollector(private val viewModel: PlayerMainViewModel) : FlowCollector<PlayerMainScreenIntent> {
    override suspend fun emit(intent: PlayerMainScreenIntent) {
        // Intents are handled one at a time, in the order they arrive.
        viewModel.handleUiIntent(intent)
    }
}
