/*
 * Declares an experimental ContentHolderBase subclass holding a private, initially null
 * continuation handle.
 */
package defpackage

@ExperimentalCompilerApi
class ContentHolder2<R> : ContentHolderBase<R>() {
	private var continuation: ContinuationHandle? = null
}
