/*
 * Describes list changes as a sealed hierarchy: a Start marker, a Position with an optional index,
 * and a Move from an old position to a new one, each value read through accessor methods.
 */
package defpackage

sealed interface ListChange {
    sealed interface Change : ListChange {
        data object Start : Change {
            override fun toString(): String = "Start"
        }

        class Position(private val position: Int?) : Change {
            fun position(): Int? = position
        }

        class Move(
            private val oldPosition: Int,
            private val newPosition: Int
        ) : Change {

            public fun newPosition(): Int = newPosition

            public fun oldPosition(): Int = oldPosition
        }
    }
}
