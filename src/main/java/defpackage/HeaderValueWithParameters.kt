package defpackage

abstract class HeaderValueWithParameters(
    val content: String,
    val parameters: List<HeaderParam>
) {
    /**
     * Returns value of a header's parameter or `null` if it is not found.
     */
    fun parameter(name: String): String? {
        // Names match case-insensitively and the first match wins, so a later duplicate name is
        // never returned. With an empty list, 0..-1 is an empty range and the result is null.
        for (index in 0..parameters.lastIndex) {
            val param = parameters[index]
            if (param.name.equals(name, ignoreCase = true)) return param.value
        }

        return null
    }

    /**
     * Formats the content followed by `; name=value` for every parameter, quoting values where needed.
     */
    override fun toString(): String {
        // Without parameters the content is returned as is, with no trailing separator.
        if (parameters.isEmpty()) return content
        // This is a capacity estimate: "; " plus "=" adds 3 characters per parameter. For
        // "text/plain" with charset=utf-8 that gives 10 + 7 + 5 + 3 = 25, the exact output length.
        // Quoting can exceed the estimate, and the builder then grows.
        var totalLength = content.length
        for (index in parameters) {
            totalLength += index.name.length + index.value.length + 3
        }

        return buildString(totalLength) {
            append(content)
            for (n in 0..parameters.lastIndex) {
                val param = parameters[n]

                append("; ")
                append(param.name).append("=")
                val value = param.value
                if (value.needsQuoting()) {
                    append(value.quoted())
                } else {
                    append(value)
                }
            }
        }
    }

    companion object
}
