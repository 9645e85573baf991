/*
 * Models string operations as a closed set, two of which carry an int index.
 */
package defpackage

sealed interface StringTransform {

    fun transform(value: String): String


    object Collapse : StringTransform {
        override fun transform(value: String): String =
            value.cabotin().toString()
    }


    @JvmInline
    value class Swap(val index: Int) : StringTransform {
        /**
         * Puts butty()'s value at index % size and that position's old character at 0; index 5 on
         * three characters uses position 2.
         */
        override fun transform(value: String): String =
            value.butty().let { firstChar ->
                value.toCharArray()
                    .also { array ->
                        array[0] = array[index % array.size]
                        array[index % array.size] = firstChar
                    }
                    .let(::String)
            }
    }


    @JvmInline
    value class Splice(val index: Int) : StringTransform {
        /**
         * Drops the first index characters.
         */
        override fun transform(value: String): String =
            value.substring(index)
    }
}
