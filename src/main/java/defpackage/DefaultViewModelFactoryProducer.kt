/*
 * Supplies a ViewModelProvider.Factory when invoked. It resolves the lazy owner and uses the
 * owner's default factory if the owner implements HasDefaultViewModelProviderFactory, otherwise
 * the fragment's default factory.
 */
package defpackage

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Returns the owner's default view model factory, falling back to the fragment's one.
 */
class DefaultViewModelFactoryProducer protected constructor() :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    var fragment: Fragment? = null

    lateinit var ownerLazy: Lazy<ViewModelStoreOwner>

    override fun invoke(): ViewModelProvider.Factory {
        // An unset ownerLazy throws UninitializedPropertyAccessException here.
        val owner = ownerLazy.value
        // With the fallback taken, a null fragment throws NullPointerException from the !!
        // operator.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment!!.defaultViewModelProviderFactory
    }
}
