package defpackage

/**
 * The private constructor limits subclasses to the classes nested here.
 */
abstract class OptionsBase private constructor(
    val customOptions: MutableMap<Any, Any>,

) {

    companion object {
        fun create(): OptionsBase = Basic(customOptions = HashMap())
    }

    var typeOfService: Byte

    var enabled: Boolean

    var visible: Boolean

    init {
        // New options start with the default type of service, disabled and hidden.
        typeOfService = TypeOfService.Default.defaultValue()
        enabled = false
        visible = false
    }

    /**
     * Creates a new instance of the same kind with a copy of [customOptions] and the values of this instance.
     */
    abstract fun copy(): OptionsBase

    /**
     * Copies options from [other] into this instance.
     * [customOptions] are not copied.
     */
    open fun copyFrom(other: OptionsBase) {

        // Only the base fields are copied, and the receiver keeps its own customOptions.
        typeOfService = other.typeOfService
        enabled = other.enabled
        visible = other.visible
    }

    /**
     * Creates [Paged] options with a copy of [customOptions] and the values of this instance.
     */
    fun toPaged(): Paged {

        // The map is copied, so adding or removing entries later does not affect the other
        // instance. Keys and values are still shared.
        return Paged(customOptions = HashMap(customOptions)).also {
            it.copyFrom(this)
        }
    }

    /**
     * Options without additional fields.
     */
    class Basic(customOptions: MutableMap<Any, Any>) : OptionsBase(customOptions) {

        override fun copy() = Basic(customOptions = HashMap(customOptions)).apply {
            copyFrom(this@Basic)
        }
    }

    /**
     * Paged options with a flag, an active state, a limit and a deadline.
     */
    class Extended(customOptions: MutableMap<Any, Any>) : Paged(customOptions) {

        var flag: Boolean? = null
        var active = true
        var limit = -1
        var deadline = Long.MAX_VALUE

        override fun copyFrom(other: OptionsBase) {

            super.copyFrom(other)

            // When copying from any other kind, the extra fields keep their current values.
            if (other is Extended) {

                active = other.active
                limit = other.limit
                deadline = other.deadline



                flag = other.flag
            }
        }

        override fun copy() = Extended(customOptions = HashMap(customOptions)).apply {
            copyFrom(this@Extended)
        }
    }

    /**
     * Options with a bit mask.
     */
    class Full(customOptions: MutableMap<Any, Any>) : OptionsBase(customOptions) {

        /**
         * Binary 1_1111_1111 is 511, so the lower nine bits are set.
         */
        var mask = 0b0000_0001_1111_1111

        override fun copyFrom(other: OptionsBase) {

            super.copyFrom(other)

            // When copying from any other kind, the mask keeps its current value.
            if (other is Full) {

                mask = other.mask
            }
        }

        override fun copy() = Full(customOptions = HashMap(customOptions)).apply {
            copyFrom(this@Full)
        }
    }

    /**
     * Options with a start and an end index.
     */
    open class Paged(customOptions: MutableMap<Any, Any>) : OptionsBase(customOptions) {

        var startIndex = -1
        var endIndex = -1

        override fun copyFrom(other: OptionsBase) {

            super.copyFrom(other)

            // When copying from a non-Paged source, both indices stay at -1.
            if (other is Paged) {

                startIndex = other.startIndex
                endIndex = other.endIndex
            }
        }

        override fun copy() = Paged(customOptions = HashMap(customOptions)).apply {
            copyFrom(this@Paged)
        }

        /**
         * Creates [Extended] options with a copy of [customOptions] and the values of this instance.
         */
        fun toExtended(): Extended {

            // When this is a plain Paged, the fields added by Extended keep their defaults.
            return Extended(customOptions = HashMap(customOptions)).also {
                it.copyFrom(this)
            }
        }
    }

    /**
     * Paged options with an active state.
     */
    class Simple(customOptions: MutableMap<Any, Any>) : Paged(customOptions) {

        var active = false


        override fun copyFrom(other: OptionsBase) {

            super.copyFrom(other)

            // Extended is not a Simple, so its active value is never copied here.
            if (other is Simple) {

                active = other.active
            }
        }

        override fun copy() = Simple(customOptions = HashMap(customOptions)).apply {
            copyFrom(this@Simple)
        }

    }
}
