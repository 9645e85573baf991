/*
 * Binds a ResultScope's callbacks to an Android lifecycle. Callers fill the scope with
 * applyResultCallbacks and then call attachToLifecycle. On ON_CREATE, the observer registers the
 * scope's launchers and registers the scope with the ResultsHandler. On ON_DESTROY, it unregisters
 * the scope and removes itself.
 */
package com.galnorix.vmp.common.navigation.router.result

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

open class ResultCallbackScopeDelegate(
    private val resultsHandler: ResultsHandler,
) : ResultCallbackScope {
    private val resultScope = ResultScope()
    /**
     * Must run before ON_CREATE, because launchers are read from the scope only at that event.
     */
    override fun applyResultCallbacks(resultCallbacks: ResultScope.() -> Unit) {
        resultCallbacks(resultScope)
    }

    /**
     * Lazy, so a single observer is both added and later removed.
     */
    private val lifecycleObserver: LifecycleEventObserver by lazy { createLifecycleObserver(this) }
    private fun registerLaunchers(lifecycleOwner: LifecycleOwner) {
        resultScope.launcherList.forEach { launcher ->
            when (lifecycleOwner) {
                is FragmentActivity -> lifecycleOwner.registerForActivity(launcher, resultsHandler)
                is Fragment -> lifecycleOwner.registerForFragment(launcher, resultsHandler)
            }
        }
    }
    override fun attachToLifecycle(lifecycleOwner: LifecycleOwner) = lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

    private companion object {
        fun createLifecycleObserver(delegate: ResultCallbackScopeDelegate) = LifecycleEventObserver { owner, event ->
            delegate.resultScope.resumed = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    delegate.registerLaunchers(owner)
                    delegate.resultScope.ownerClass = owner::class
                    delegate.resultsHandler.registerScope(delegate.resultScope)
                }
                Lifecycle.Event.ON_DESTROY -> {
                    // This is true only when the host activity is finishing, so a destroy without
                    // finishing, such as a configuration change, keeps pending results.
                    val isFinishing = when (owner) {
                        is Activity -> owner.isFinishing
                        is Fragment -> owner.activity?.isFinishing == true
                        else -> false
                    }
                    delegate.resultsHandler.unregisterScope(delegate.resultScope, isFinishing)
                    owner.lifecycle.removeObserver(delegate.lifecycleObserver)
                }
                else -> Unit
            }
        }
    }
}
