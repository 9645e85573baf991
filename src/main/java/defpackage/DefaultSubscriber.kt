package defpackage

/**
 * Adds no members; all behavior comes from ViewModel.
 */
class DefaultSubscriber : ViewModel()
