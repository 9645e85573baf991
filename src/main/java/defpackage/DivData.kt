/*
 * Holds a parsed document of states plus optional functions, timers, variables and triggers; JSON
 * parsing and serialization are both delegated to templates from ParserRegistry. hashValue sums
 * member hashes once and caches the result, and State repeats that pattern for each state.
 */
package defpackage

import org.json.JSONObject

class DivData(
  val functions: List<DivFunction2>? = null,
  val logId: String,
  val states: List<State>,
  val timers: List<DivTimer>? = null,
  val transitionAnimationSelector: ColorExpression<TransitionSelector> = DEFAULT_TRANSITION_SELECTOR,
  val variableTriggers: List<VariableTrigger>? = null,
  val variables: List<Variable>? = null,
  val parsingErrors: List<ParsingError>? = null
) : JsonSerializable, Hashable {
  /**
   * Filled by the first hashValue call, then returned as is on every later call.
   */
  private var cachedHash: Int? = null

  override fun hashValue(): Int {
    return cachedHash ?: run {
      // Adds the class hash and each member's hash, counting a null list as 0; parsingErrors is
      // left out, and because hashes are summed, reordering a list gives the same result. Int
      // additions wrap on overflow.
      val result = DivData::class.hashCode() +
        (functions?.sumOf { it.hashValue() } ?: 0) +
        logId.hashCode() +
        states.sumOf { it.hashValue() } +
        (timers?.sumOf { it.hashValue() } ?: 0) +
        transitionAnimationSelector.hashCode() +
        (variableTriggers?.sumOf { it.hashValue() } ?: 0) +
        (variables?.sumOf { it.hashValue() } ?: 0)
      cachedHash = result
      result
    }
  }

  /**
   * Computed by JsonHashing, separately from hashValue, and not cached.
   */
  override fun stableHash(): Int = JsonHashing.hashOf(this)

  override fun toJson(): JSONObject {
    return ParserRegistry.instance().divDataTemplate().value.serialize(ParserRegistry.serializationContext(), this)
  }

  class State(
    val div: DivDataContainer,
    val stateId: Long
  ) : JsonSerializable, Hashable {
    private var cachedHash: Int? = null

    override fun hashValue(): Int {
      return cachedHash ?: run {
        val result = State::class.hashCode() +
          div.hashValue() +
          stateId.hashCode()
        cachedHash = result
        result
      }
    }

    override fun stableHash(): Int = JsonHashing.hashOf(this)

    override fun toJson(): JSONObject {
      return ParserRegistry.instance().stateTemplate().value.serialize(ParserRegistry.serializationContext(), this)
    }

    companion object {
      /**
       * Lets callers pass parsing around as a function value; it only calls fromJson.
       */
      val creator: (LegacyParsingContext, JSONObject) -> State = { env, it -> fromJson(env, it) }

      fun fromJson(env: LegacyParsingContext, json: JSONObject): State {
        return ParserRegistry.instance().stateTemplate().value.parse(env, json)
      }
    }
  }

  companion object {
    /**
     * Used when no transitionAnimationSelector is given: a constant NONE expression.
     */
    private val DEFAULT_TRANSITION_SELECTOR = ColorExpression.constant(TransitionSelector.NONE)

    val creator: (LegacyParsingContext, JSONObject) -> DivData = { env, it -> fromJson(env, it) }

    fun fromJson(env: LegacyParsingContext, json: JSONObject): DivData {
      return ParserRegistry.instance().divDataTemplate().value.parse(env, json)
    }
  }
}
