/*
 * Models a patch as a list of changes addressed by id, each with optional replacement items, plus
 * an apply mode and optional action lists for success and failure. Parsing and JSON output are
 * both handed to parsers fetched from ParserRegistry, so these classes hold only data and hash
 * caches. Each hash is a sum of the class hash and the member hashes, worked out once and then
 * kept in a private field.
 */
package defpackage

import org.json.JSONObject

class DivPatch(
    val changes: List<Change>,
    val mode: Expression<Mode>,
    val onAppliedActions: List<DivAction>?,
    val onFailedActions: List<DivAction>?
) : JsonSerializable, Hashable {

    /**
     * Filled on the first hash() call and returned unchanged on later calls, so the sums are not
     * computed again.
     */
    private var hashCache: Int? = null

    override fun hash(): Int {
        hashCache?.let { return it }
        var result = ClassReferences.classOf(DivPatch::class.java).hashCode()
        result += changes.sumOf { it.hash() }
        result += mode.hashCode()
        // A null action list adds 0, the same as an empty one, so the hash does not tell the two
        // apart; mode adds its hashCode rather than a hash() result.
        result += onAppliedActions?.sumOf { it.hash() } ?: 0
        result += onFailedActions?.sumOf { it.hash() } ?: 0
        hashCache = result
        return result
    }

    override fun hashOwn(): Int = JsonHashing.hashOf(this)

    override fun toJson(): JSONObject {
        return ParserRegistry.get().divPatchParser().value.serialize(ParserRegistry.key(), this)
    }

    class Change(
        val id: String,
        val items: List<DivDataContainer>?
    ) : JsonSerializable, Hashable {

        private var valueHash: Int? = null
        private var ownHash: Int? = null

        override fun hash(): Int {
            // The value hash is the own hash (class plus id) plus the sum of the item hashes, so a
            // Change whose items are null or empty hashes exactly to hashOwn().
            return valueHash ?: (hashOwn() + (items?.sumOf { it.hash() } ?: 0)).also { valueHash = it }
        }

        override fun hashOwn(): Int {
            return ownHash ?: (ClassReferences.classOf(Change::class.java).hashCode() + id.hashCode()).also { ownHash = it }
        }

        override fun toJson(): JSONObject {
            return ParserRegistry.get().divPatchChangeParser().value.serialize(ParserRegistry.key(), this)
        }

        companion object {
            private val CREATOR: Function2<ParsingEnvironment, JSONObject, Change> = { env, json ->
                fromJson(env, json)
            }

            fun creator(): Function2<ParsingEnvironment, JSONObject, Change> = CREATOR

            fun fromJson(env: ParsingEnvironment, json: JSONObject): Change {
                return ParserRegistry.get().divPatchChangeParser().value.fromJson(env, json)
            }
        }
    }

    enum class Mode(private val value: String) {
        TRANSACTIONAL("transactional"),
        PARTIAL("partial");

        companion object Converter {
            @JvmField
            val TO_STRING: Function1<Mode, String> = { Converter.toString(it) }

            @JvmField
            val FROM_STRING: Function1<String, Mode?> = { Converter.fromString(it) }

            /**
             * Matching is exact and case-sensitive: "partial" gives PARTIAL, while "Partial" or
             * any unknown string gives null.
             */
            fun fromString(value: String): Mode? {
                return when (value) {
                    TRANSACTIONAL.value -> TRANSACTIONAL
                    PARTIAL.value -> PARTIAL
                    else -> null
                }
            }

            fun toString(obj: Mode): String = obj.value
        }
    }

    companion object {
        val DEFAULT_MODE = Expression.constant(Mode.PARTIAL)

        private val CREATOR: Function2<ParsingEnvironment, JSONObject, DivPatch> = { env, json ->
            fromJson(env, json)
        }

        fun creator(): Function2<ParsingEnvironment, JSONObject, DivPatch> = CREATOR

        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivPatch {
            return ParserRegistry.get().divPatchParser().value.fromJson(env, json)
        }
    }
}
