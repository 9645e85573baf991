package defpackage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 并行启动两个异步任务，然后依次等待它们的完成结果，最后将两个结果组合返回
 *
 * @param firstBlock 第一个异步任务的挂起块，接收 CoroutineScope 作为接收者返回结果
 * @param secondBlock 第二个异步任务的挂起块，接收 CoroutineScope 作为接收者返回结果
 * @param combiner 用于将两个异步结果组合的挂起函数，接收两个异步结果并返回组合结果
 * @return 组合后的最终结果
 */
suspend fun <A, B, R> asyncAwait(
    firstBlock: suspend CoroutineScope.() -> A,
    secondBlock: suspend CoroutineScope.() -> B,
    combiner: suspend (A, B) -> R
): R = coroutineScope {
    // 启动第一个异步任务，返回 Deferred 对象
    val first = async(block = firstBlock)

    // 启动第二个异步任务，返回 Deferred 对象
    val second = async(block = secondBlock)

    // 等待第一个任务完成并获取结果
    // 第一个等待完成后，继续执行下一行（等待第二个任务）
    val firstResult = first.await()

    // 等待第二个任务完成并获取结果
    val secondResult = second.await()

    // 将两个异步结果组合并返回
    combiner(firstResult, secondResult)
}
