package defpackage

import android.view.View

/**
 * 创建一个 [PlainStateDelegate] 类型的状态变量
 *
 * @param T 状态变量的值类型
 * @param value 状态变量的初始值
 * @param modifier 修饰符
 * @return 一个 [PlainStateDelegate] 类型的状态变量
 */
fun <T> plainState(value: T, modifier: Function1<T, T>? = null) = PlainStateDelegate(value, modifier)

/**
 * 创建一个 [ViewStateDelegate] 类型的状态变量
 *
 * @param T 状态变量的值类型
 * @param value 状态变量的初始值
 * @param modifier 修饰符
 * @return 一个 [ViewStateDelegate] 类型的状态变量
 */
fun <T> viewState(value: T, modifier: Function1<T, T>? = null) = ViewStateDelegate(value, modifier)

/**
 * Checks whether this measure spec has mode `EXACTLY`.
 */

fun Int.isExactlyMeasured() = View.MeasureSpec.getMode(this) == View.MeasureSpec.EXACTLY

/**
 * Checks whether this measure spec has mode `UNSPECIFIED`.
 */
fun Int.isUnspecifiedMeasured() = View.MeasureSpec.getMode(this) == View.MeasureSpec.UNSPECIFIED

/**
 * Creates a spec with size of [this] and mode of `AT_MOST`.
 */
fun Int.atMostSpec() = View.MeasureSpec.makeMeasureSpec(this, View.MeasureSpec.AT_MOST)

/**
 * Creates a spec with size of [this] and mode of `EXACTLY`.
 */
fun Int.exactlySpec() = View.MeasureSpec.makeMeasureSpec(this, View.MeasureSpec.EXACTLY)

/**
 * Creates a spec with `UNSPECIFIED` mode and a size of `0`.
 */
fun unspecifiedSpec() = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
