package defpackage

import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

/**
 * Countdown and Ready are plain classes that compare by reference, so two instances with equal
 * contents are still unequal, unlike the data object Uninitialized.
 */
public sealed interface PickerState {

    /**
     * State holding the remaining time.
     *
     * @property remainingTime Remaining time text.
     * @see Ready
     */
    public class Countdown(public val remainingTime: TextResource) : PickerState

    /**
     * State holding the picker items, the selection and the colors.
     *
     * @see Countdown
     */
    public class Ready(
        public val items: List<String>,
        public val selectedItem: Int,
        public val labelStep: Int,
        public val indicatorColor: ColorResource,
        public val labelColor: ColorResource,
        public val lineColor: ColorResource
    ) : PickerState

    /**
     * Represents an uninitialized state of the picker.
     */
    public data object Uninitialized : PickerState
}
