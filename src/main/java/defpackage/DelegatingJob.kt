/*
 * Forwards every Deferred, Job and CoroutineContext member to a DeferredDelegate held in the
 * lateinit delegate field, without caching or altering anything. Each call reads delegate at call
 * time, so assigning a new delegate redirects all later calls. Touching any member before delegate
 * is assigned throws UninitializedPropertyAccessException.
 */
package defpackage

import java.util.concurrent.CancellationException

class DelegatingJob : Deferred<Any> {
	/**
	 * Must be assigned before first use; being var, it can be replaced later.
	 */
	lateinit var delegate: DeferredDelegate

	/**
	 * Returns the delegate's own Boolean for this overload, while the CancellationException
	 * overload below returns nothing.
	 */
	override fun cancel(cause: Throwable?): Boolean {
		return delegate.cancel(cause)
	}

	override fun cancel(cause: CancellationException?) {
		delegate.cancel(cause)
	}

	override val children: Sequence<Job>
		get() = delegate.children

	override val isCompleted: Boolean
		get() = delegate.isCompleted

	override suspend fun join() {
		return delegate.join()
	}

	@ExperimentalCoroutinesApi
	override fun getCompleted(): Any {
		return delegate.getCompleted()
	}

	override fun attachChild(child: ChildJob): ChildHandle {
		return delegate.attachChild(child)
	}

	@ExperimentalCoroutinesApi
	override fun getCompletionExceptionOrNull(): Throwable? {
		return delegate.getCompletionExceptionOrNull()
	}

	@InternalCoroutinesApi
	override fun getCancellationException(): CancellationException {
		return delegate.getCancellationException()
	}

	override fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandle {
		return delegate.invokeOnCompletion(handler)
	}

	/**
	 * The onCancelling and invokeImmediately flags are passed to the delegate unchanged, so it
	 * alone decides when the handler fires.
	 */
	override fun invokeOnCompletion(
		onCancelling: Boolean,
		invokeImmediately: Boolean,
		handler: (Throwable?) -> Unit
	): DisposableHandle {
		return delegate.invokeOnCompletion(onCancelling, invokeImmediately, handler)
	}

	override val onAwait: SelectClause1<Any>
		get() = delegate.onAwait

	override suspend fun await(): Any {
		return delegate.await()
	}

	override val onJoin: SelectClause0
		get() = delegate.onJoin

	override fun plus(other: Job): Job {
		return delegate.plus(other)
	}

	override fun cancel() {
		delegate.cancel()
	}

	override fun <R> fold(initial: R,
						  operation: (R, CoroutineContext.Element) -> R): R {
		return delegate.fold(initial, operation)
	}

	override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
		return delegate.get(key)
	}

	/**
	 * Reporting the delegate's key makes context lookups treat this wrapper and the delegate
	 * alike.
	 */
	override val key: CoroutineContext.Key<*>
		get() = delegate.key

	override val parent: Job?
		get() = delegate.parent

	override val isActive: Boolean
		get() = delegate.isActive

	override val isCancelled: Boolean
		get() = delegate.isCancelled

	override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
		return delegate.minusKey(key)
	}

	/**
	 * The delegate does the combining and does not know this wrapper, so the wrapper itself is not
	 * placed in the resulting context.
	 */
	override fun plus(context: CoroutineContext): CoroutineContext {
		return delegate.plus(context)
	}

	override fun start(): Boolean {
		return delegate.start()
	}
}
