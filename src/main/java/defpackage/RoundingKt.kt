/*
 * Rounds a Long down into coarser buckets as it grows; negatives become 0, and anything at or
 * above 50,000 becomes 50,000.
 */
package defpackage

internal fun Long.roundDown(toNearest: Long) = this / toNearest * toNearest

internal fun Long.roundBucket(): Long {
    // Example: 1,450 is under 2,000, so it rounds down to 1,400.
    return if (this < 0) 0
    else if (this < 100) roundDown(20)
    else if (this < 1_000) roundDown(100)
    else if (this < 2_000) roundDown(200)
    else if (this < 5_000) roundDown(500)
    else if (this < 10_000) roundDown(1_000)
    else if (this < 20_000) roundDown(2_000)
    else if (this < 50_000) roundDown(5_000)
    else 50_000
}
