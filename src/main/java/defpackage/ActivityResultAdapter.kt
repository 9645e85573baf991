package defpackage

import android.content.Intent

/**
 * A [ContentSource] that forwards result parsing to [delegate].
 */
class ActivityResultAdapter<T> : ContentSource<T>() {

    /**
     * Must be assigned before onResult runs, or the lateinit access throws.
     */
    lateinit var delegate: ResultParser<Any, T>

    override fun onResult(resultCode: Int, intent: Intent?) = delegate.onResult(resultCode, intent)
}
