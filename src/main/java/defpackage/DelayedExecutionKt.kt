/*
 * Adds timeout clauses to SelectBuilder, with onTimeout converting through
 * DelayConversions.toDelayMillis before delegating.
 */
package defpackage

public fun SelectBuilder.onTimeout(timeout: Long, block: Function1<Any?,Unit>): Unit
  = onTimeoutMillis(
    timeMillis = DelayConversions.toDelayMillis(timeout),
    block = block
    )

/**
 * Registers block against the select clause of a TimeoutClause built from timeMillis.
 */
public fun SelectBuilder.onTimeoutMillis(timeMillis: Long, block: Function1<Any?,Unit>): Unit
  = invoke(
    TimeoutClause(timeMillis).selectClause(),
    block
    )
