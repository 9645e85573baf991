/*
 * Keeps a regex fragment, wrapping it in a capturing group on request and adding one to its group
 * count.
 */
package defpackage

private class CapturingPattern(
    regexRaw: String,
    groupsCountRaw: Int = 0,
    group: Boolean = false
) {
    val pattern = if (group) {
        "($regexRaw)"
    } else {
        regexRaw
    }
    val groupsCount = if (group) {
        groupsCountRaw + 1
    } else {
        groupsCountRaw
    }
}
