/*
 * Holds a timer description with read-only fields: a duration expression, an optional tick
 * interval, actions for ticks and for the end, and a variable name. JSON parsing and serialization
 * are delegated to a shared parser obtained from In.instance. computeHash adds up the field hashes
 * and caches the sum. Caching is sound here because every field is a val.
 */
package defpackage

import org.json.JSONObject

public class DivTimer : JsonSerializable, Hashable {

  public val duration: ColorExpression<Long>
  public val endActions: List<DivAction>?
  public val id: String
  public val tickActions: List<DivAction>?
  public val tickInterval: ColorExpression<Long>?
  public val valueVariable: String?

  public constructor(
    duration: ColorExpression<Long> = DEFAULT_VALUE,
    endActions: List<DivAction>? = null,
    id: String,
    tickActions: List<DivAction>? = null,
    tickInterval: ColorExpression<Long>? = null,
    valueVariable: String? = null,
  ) {
    this.duration = duration
    this.endActions = endActions
    this.id = id
    this.tickActions = tickActions
    this.tickInterval = tickInterval
    this.valueVariable = valueVariable
  }

  private var cachedHash: Int? = null

  override fun computeHash(): Int {
    cachedHash?.let {
      return it
    }
    var result = DivTimer::class.hashCode()
    result += this.duration.hashCode()
    // A null list adds 0, and because hashes are summed, reordering the actions leaves the result
    // unchanged.
    result += endActions?.sumOf { it.computeHash() } ?: 0
    result += id.hashCode()
    result += tickActions?.sumOf { it.computeHash() } ?: 0
    // Calling hashCode on a null nullable value yields 0.
    result += tickInterval.hashCode()
    result += valueVariable.hashCode()
    cachedHash = result
    return result
  }

  override fun hash(): Int = hash(this)

  override fun toJson(): JSONObject = In.instance.divTimerParser().value.toJson(In.context(), this)

  public companion object {

    @JvmField
    public val DEFAULT_VALUE: ColorExpression<Long> = ColorExpression.constant(0.toLong())

    public val CREATOR: (LegacyParsingContext, JSONObject) -> DivTimer = { env, it ->
      fromJson(env, it)
    }

    public fun fromJson(env: LegacyParsingContext, json: JSONObject): DivTimer =
      In.instance.divTimerParser().value.parse(env, json)
  }
}
