package defpackage

import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.select

// Repeats the select for as long as the selected clause yields true.
suspend inline fun whileSelect(
    crossinline builder: SelectBuilder<Boolean>.() -> Unit
) {
    do {
        // The select always runs at least once, even if its first result is false.
        val shouldContinue = select(builder)
    } while (shouldContinue)
}
