/*
 * An empty ViewModel subclass with no state or behavior beyond its base.
 */
package defpackage

import androidx.lifecycle.ViewModel

class DefaultSubscriber : ViewModel()
