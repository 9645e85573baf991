/*
 * Moves a Single's or Observable's subscription onto the I/O scheduler and its results onto the
 * Android main thread; the transformer forms let callers apply the same switch with compose().
 */
package com.galnorix.vmp.utils;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils
{
    @NonNull
    public static <T> SingleSource<T> singleIoToMain(Single<T> s) {
        return s.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    public static <T> ObservableSource<T> observableIoToMain(@NonNull Observable<T> o) {
        return o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    public static <T> SingleTransformer<T, T> singleIoToMainTransformer() {
        // The method reference matches SingleTransformer.apply, which takes a Single and returns a
        // SingleSource, so no wrapper class is needed.
        return RxUtils::singleIoToMain;
    }

    @NonNull
    public static <T> ObservableTransformer<T, T> observableIoToMainTransformer() {
        return RxUtils::observableIoToMain;
    }
}
