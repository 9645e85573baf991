/*
 * Models a load as one of three states: Idle, Success carrying its items, or Error carrying its
 * throwable.
 */
package defpackage

sealed interface LoadState5 {
    object Idle : LoadState5 {
        /**
         * Idle is a single object, so equality comes down to an instance check, and hashCode
         * returns a fixed constant consistent with it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is Idle
        }

        override fun hashCode(): Int {
            return 75720339
        }

        override fun toString(): String {
            return "Idle"
        }
    }

    /**
     * Success and Error are plain classes, so two instances with equal contents are not equal.
     */
    class Success(
        val items: List<Item2>,
    ) : LoadState5

    class Error(
        val error: Throwable,
    ) : LoadState5
}
