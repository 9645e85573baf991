package defpackage

/**
 * 无参数的任务接口
 */
fun interface Task4 {

    /**
     * 执行任务
     */
    fun execute()
}
