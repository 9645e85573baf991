package defpackage

/**
 * Adds scheduling data to Task: priority, label, start delay and repeat interval. execute holds
 * the work itself.
 */
interface Task2 : Task {

    /**
     * Задает приоритет выполнения задачи
     *
     * @return приоритет выполнения задачи
     */
    fun getPriority(): Int

    /**
     * Возвращает название задачи
     *
     * @return название задачи
     */
    fun getLabel(): String?

    /**
     * Метод для определения задержки выполнения задачи
     *
     * @return смещение времени, до которого выполнение задачи будет приостановлено
     */
    fun getDelay(): Long

    /**
     * Метод для определения интервала выполнения задачи
     *
     * @return интервал времени, с которым будет выполняться задача
     */
    fun getInterval(): Long

    /**
     * Метод, который вызывается при выполнении задачи
     */
    fun execute()
}
