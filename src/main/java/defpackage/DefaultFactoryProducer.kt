/*
 * Zero-argument function that reads the owner's default view-model factory fresh on every call
 * instead of caching it.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProducer protected constructor() :
    LambdaBase<ViewModelProvider.Factory>(0), NullaryFunction<ViewModelProvider.Factory> {
    /**
     * An unset owner makes invoke throw.
     */
    lateinit var owner: ViewModelOwner

    override fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}
