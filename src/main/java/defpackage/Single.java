/*
 * Base class for reactive sources that deliver one result to an Observer. Every static factory and
 * instance operator null-checks its arguments, builds an operator object around this source or its
 * inputs, and returns whatever ErrorHandler2's assembly call gives back. The final subscribe
 * method lets ErrorHandler2 substitute the observer, then calls subscribeActual, which every
 * subclass implements. blockingGet and the two-consumer subscribe are terminal helpers built on
 * that same path.
 */
package defpackage;

import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

public abstract class Single<T> implements AuthSingleSource<T> {
    public static Single create(SingleOnSubscribe source) {
        ObjectHelper.requireNonNull(source, "source is null");
        return ErrorHandler2.onAssembly(new SingleCreate(source));
    }

    public static Single error(final Throwable exception) {
        ObjectHelper.requireNonNull(exception, "exception is null");
        // Turning the exception into a Callable lets both error overloads share the
        // SingleErrorCallable path.
        return error(Functions.justCallable(exception));
    }

    public static Single error(Callable errorSupplier) {
        ObjectHelper.requireNonNull(errorSupplier, "errorSupplier is null");
        return ErrorHandler2.onAssembly(new SingleErrorCallable(errorSupplier));
    }

    public static Single fromCallable(Callable callable) {
        ObjectHelper.requireNonNull(callable, "callable is null");
        return ErrorHandler2.onAssembly(new SingleFromCallable(callable));
    }

    public static Single just(Object item) {
        ObjectHelper.requireNonNull(item, "item is null");
        return ErrorHandler2.onAssembly(new SingleJust(item));
    }

    public static Single wrap(AuthSingleSource source) {
        ObjectHelper.requireNonNull(source, "source is null");
        // An existing Single goes through the assembly call without an extra wrapper layer; any
        // other source is adapted by SingleWrapper.
        if (source instanceof Single) {
            return ErrorHandler2.onAssembly((Single) source);
        }
        return ErrorHandler2.onAssembly(new SingleWrapper(source));
    }

    public static Single zip(AuthSingleSource source1, AuthSingleSource source2, BiFunction zipper) {
        ObjectHelper.requireNonNull(source1, "source1 is null");
        ObjectHelper.requireNonNull(source2, "source2 is null");
        return zipArray(Functions.toFunction(zipper), source1, source2);
    }

    public static Single zipArray(Mapper zipper, AuthSingleSource... sources) {
        ObjectHelper.requireNonNull(zipper, "zipper is null");
        ObjectHelper.requireNonNull(sources, "sources is null");
        // An empty array gives a Single that signals NoSuchElementException instead of a zip
        // operator; elements inside the array are not null-checked here.
        if (sources.length != 0) {
            return ErrorHandler2.onAssembly(new SingleZipArray(sources, zipper));
        }
        return error(new NoSuchElementException());
    }

    @Override
    public final void subscribe(Observer observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        try {
            // The hook may return a different observer, and that returned observer is the one
            // passed to subscribeActual.
            Observer single = ErrorHandler2.onSubscribe(this, observer);

            ObjectHelper.requireNonNull(single, "The RxJavaPlugins.onSubscribe hook returned a null SingleObserver. Please check the handler provided to RxJavaPlugins.setOnSingleSubscribe for invalid null returns. Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");
            try {
                subscribeActual(single);
            } catch (NullPointerException e) {
                // A NullPointerException from subscribeActual keeps its own message and stack and
                // passes through unchanged.
                throw e;
            } catch (Throwable thr) {
                // Fatal throwables may be rethrown first; any other failure is reported as a
                // NullPointerException whose cause is the original throwable.
                ErrorReporter.throwIfFatal(thr);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(thr);
                throw npe;
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (Throwable thr2) {
            // Any non-runtime throwable from the hook leaves here without being declared, because
            // rethrow throws it directly.
            throw rethrow(thr2);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Subscribes on the calling thread; the returned value, and any waiting or error handling,
     * come from BlockingSingleObserver.value().
     */
    public final Object blockingGet() {
        BlockingSingleObserver observer = new BlockingSingleObserver();
        subscribe(observer);
        return observer.value();
    }

    public final Single compose(SingleTransformer transformer) {
        // The transformer's output goes through wrap, so a non-Single result is adapted and a
        // Single is returned without another wrapper.
        return wrap(((SingleTransformer) ObjectHelper.requireNonNull(transformer, "transformer is null")).apply(this));
    }

    public final Single doOnSubscribe(Consumer onSubscribe) {
        ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null");
        return ErrorHandler2.onAssembly(new SingleDoOnSubscribe(this, onSubscribe));
    }

    public final Single doOnSuccess(Consumer onSuccess) {
        ObjectHelper.requireNonNull(onSuccess, "onSuccess is null");
        return ErrorHandler2.onAssembly(new SingleDoOnSuccess(this, onSuccess));
    }

    public final Maybe filter(Predicate predicate) {
        ObjectHelper.requireNonNull(predicate, "predicate is null");
        return ErrorHandler2.onAssemblyMaybe(new MaybeFilterSingle(this, predicate));
    }

    public final Single map(Mapper mapper) {
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        return ErrorHandler2.onAssembly(new SingleMap(this, mapper));
    }

    public final Completable flatMapCompletable(Mapper mapper) {
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        return ErrorHandler2.onAssemblyCompletable(new SingleFlatMapCompletable(this, mapper));
    }

    public final Maybe flatMapMaybe(Mapper mapper) {
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        return ErrorHandler2.onAssemblyMaybe(new SingleFlatMapMaybe(this, mapper));
    }

    public final Single flatMap(Mapper mapper) {
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        return ErrorHandler2.onAssembly(new SingleFlatMap(this, mapper));
    }

    public final Single subscribeOn(ScheduledExecutor scheduler) {
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        return ErrorHandler2.onAssembly(new SingleSubscribeOn(this, scheduler));
    }

    public final Single onErrorResumeNext(Mapper resumeFunction) {
        ObjectHelper.requireNonNull(resumeFunction, "resumeFunction is null");
        return ErrorHandler2.onAssembly(new SingleResumeNext(this, resumeFunction, null));
    }

    /**
     * The observer itself is returned as the disposable, so callers cancel the subscription
     * through it.
     */
    public final TaskDisposable subscribe(Consumer onSuccess, Consumer onError) {
        ObjectHelper.requireNonNull(onSuccess, "onSuccess is null");
        ObjectHelper.requireNonNull(onError, "onError is null");
        ConsumerSingleObserver s = new ConsumerSingleObserver(onSuccess, onError);
        subscribe(s);
        return s;
    }

    public final Single observeOn(ScheduledExecutor scheduler) {
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        return ErrorHandler2.onAssembly(new SingleObserveOn(this, scheduler));
    }

    public final Maybe toMaybe() {
        // Sources implementing FuseToMaybe supply their own conversion, which skips both the
        // SingleToMaybe wrapper and the assembly call.
        if (this instanceof FuseToMaybe) {
            return ((FuseToMaybe) this).fuseToMaybe();
        }
        return ErrorHandler2.onAssemblyMaybe(new SingleToMaybe(this));
    }

    public final BodyCall toFlowable() {
        if (this instanceof FuseToFlowable) {
            return ((FuseToFlowable) this).fuseToFlowable();
        }
        return ErrorHandler2.onAssemblyFlowable(new SingleToFlowable(this));
    }

    /**
     * This source becomes source1 and other becomes source2; zip performs the null checks.
     */
    public final Single zipWith(AuthSingleSource other, BiFunction zipper) {
        return zip(this, other, zipper);
    }

    /**
     * Called by subscribe with the observer the hook returned; each subclass starts its work here.
     */
    public abstract void subscribeActual(Observer observer);
}
