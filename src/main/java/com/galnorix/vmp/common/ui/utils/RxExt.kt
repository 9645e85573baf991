@file:JvmName("RxExtKt")

package com.galnorix.vmp.common.ui.utils

import io.reactivex.MaybeTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the chain off the main thread and hands its result back on the main thread.
 */
fun <T> singleTransformer(): SingleTransformer<T, T> =
    SingleTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

fun <T> maybeTransformer(): MaybeTransformer<T, T> =
    MaybeTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
