package defpackage

import org.json.JSONArray

// Reads an optional list item and reports values that fail the predicate.
internal class OptionalListItemReader<T : Any>(
    val valuePredicate: ValuePredicate<T>,
    val key: String,
    val errorCollector: ErrorCollector
) : Function2<JSONArray, Int, T?> {
    override operator fun invoke(json: JSONArray, index: Int): T? {
        val value = json.optValue(index) as? T

        // A missing item yields null without any error; only a present value that fails the
        // predicate gets reported.
        return if (value != null && valuePredicate.test(value)) value else null.also {
            if (value != null) errorCollector.add(create(json, key, index, value))
        }
    }
}
