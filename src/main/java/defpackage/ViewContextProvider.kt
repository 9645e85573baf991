/*
 * Delegate takes its Context from its dependencies and lazily builds one ServiceBundle from that
 * context and its service config, which every service() call returns.
 */
package defpackage

import android.content.Context

private interface ViewContextProvider : Node {
    public class Delegate(private val dependencies: Dependencies) : ViewContextProvider,
        Dependencies {
        private val serviceBundle =
            lazy {
                createServiceBundle(this)
            }

        override fun service(): Service2 {
            return serviceBundle.value
        }

        override val context: Context
            get() = dependencies.context

        companion object {
            fun createServiceBundle(delegate: Delegate): ServiceBundle {
                return ServiceBundle(
                    delegate.context,
                    delegate.context.createServiceConfig(),
                )
            }
        }
    }
}
