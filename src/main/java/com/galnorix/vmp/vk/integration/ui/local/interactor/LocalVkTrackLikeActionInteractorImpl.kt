/*
 * Holds the pairs in an insertion-ordered in-memory set that starts empty for each instance.
 */
package com.galnorix.vmp.vk.integration.ui.local.interactor

class LocalVkTrackLikeActionInteractorImpl : LocalVkTrackLikeActionInteractor {
    override val items: MutableSet<LocalVkTrackLikeActionInteractor.Item> = mutableSetOf()
}
