/*
 * Keeps five long time counters. The third, fourth and fifth grow by addition, the first and
 * second are overwritten, and totalTime combines them.
 */
package defpackage

class TimeTotals {
    private var thirdTime: Long = 0
    private var fourthTime: Long = 0
    private var fifthTime: Long = 0
    private var firstTime: Long = 0
    private var secondTime: Long = 0

    fun addFifthTime(fifthTime: Long) {
        this.fifthTime += fifthTime
    }

    fun addFourthTime(fourthTime: Long) {
        this.fourthTime += fourthTime
    }

    fun addThirdTime(thirdTime: Long) {
        this.thirdTime += thirdTime
    }

    fun assignFirstTime(firstTime: Long) {
        this.firstTime = firstTime
    }

    fun readFifthTime(): Long = fifthTime

    fun readFirstTime(): Long = firstTime

    fun readFourthTime(): Long = fourthTime

    fun readThirdTime(): Long = thirdTime

    fun readSecondTime(): Long = secondTime

    /**
     * Only the larger of first and second is counted. For example, first 100, second 40, third 5,
     * fourth 0 and fifth 10 give 100+5+0+10 = 115.
     */
    fun totalTime(): Long =
        kotlin.math.max(firstTime, secondTime) + thirdTime + fourthTime + fifthTime

    fun assignSecondTime(secondTime: Long) {
        this.secondTime = secondTime
    }

    /**
     * Zeroes all five counters so the same instance starts a fresh total.
     */
    fun reset() {
        firstTime = 0
        secondTime = 0
        thirdTime = 0
        fourthTime = 0
        fifthTime = 0
    }
}
