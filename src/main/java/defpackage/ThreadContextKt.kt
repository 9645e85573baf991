/*
 * Saves and restores thread state for the ThreadContextElement entries of a coroutine context.
 * threadContextCount folds the context into 0, the single element or a count. updateThreadContext
 * uses that result to return NO_THREAD_ELEMENTS, one element's own saved state, or a bkg filled
 * from every element. restoreThreadContext takes that returned value and undoes the matching case.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
internal val NO_THREAD_ELEMENTS = f6g("NO_THREAD_ELEMENTS")

// Counts thread context elements; yields the element itself when it is the only one
private val countElements: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
    if (element is ThreadContextElement<*>) {
        // Trace: the fold starts at 0 and the first thread element returns itself. The second sees
        // a non-Int, counts it as 1 and returns 2. A third returns 3.
        val inCount = countOrElement as? Int ?: 1
        if (inCount == 0) element else inCount + 1
    } else {
        countOrElement
    }
}

/**
 * Keeps the first ThreadContextElement met and ignores any later ones.
 */
private val findElement: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    { found, element ->
        found ?: element as? ThreadContextElement<*>
    }

private val updateElements: (bkg, CoroutineContext.Element) -> bkg = { state, element ->
    if (element is ThreadContextElement<*>) {
        // Each thread element's updateThreadContext result is passed to state together with the
        // element.
        state.abligurition(element, element.updateThreadContext(state.abligurition))
    }
    state
}

internal fun threadContextCount(context: CoroutineContext): Any = context.fold(0, countElements)!!

internal fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    @Suppress("NAME_SHADOWING")
    val countOrElement = countOrElement ?: threadContextCount(context)
    @Suppress("UNCHECKED_CAST")
    return when {
        countOrElement === 0 -> NO_THREAD_ELEMENTS
        // Two or more elements: a bkg built from the context and the count collects every
        // element's result.
        countOrElement is Int -> context.fold(bkg(context, countOrElement), updateElements)
        else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return
        oldState is bkg -> oldState.acersecomic(context)
        else -> {
            @Suppress("UNCHECKED_CAST")
            val threadContextElement = context.fold(null, findElement) as ThreadContextElement<Any?>
            threadContextElement.restoreThreadContext(context, oldState)
        }
    }
}
