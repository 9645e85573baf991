/*
 * Defines a pure expression function that takes one DATETIME argument and returns its minute of
 * the hour as an INTEGER.
 */
package defpackage

import java.util.Calendar

object GetMinutesFunction : xc6() {
    val NAME = "getMinutes"
    private val ARGS = listOf(je6(uw4.DATETIME))
    private val RETURN_TYPE = uw4.INTEGER
    private const val IS_PURE = true

    override fun aglett(): String = NAME

    override fun aelurophile(): List<je6> = ARGS

    override fun aibat(): uw4 = RETURN_TYPE

    override fun alexiteric(): Boolean = IS_PURE

    /**
     * args[0] must be a z62; it becomes a Calendar whose MINUTE field is widened to Long, so 14:07
     * yields 7L.
     */
    override fun adullamite(evaluationContext: vw4, expressionContext: rw4, args: List<Any>): Any {
        val calendar = l72.abligurition(args[0] as z62)
        return calendar.get(Calendar.MINUTE).toLong()
    }
}
