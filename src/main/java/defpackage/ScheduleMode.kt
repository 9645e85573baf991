package defpackage

/**
 * Adding or reordering constants shifts their ordinals, which binary users may rely on.
 */
@DeprecatedBinaryApi
public enum class ScheduleMode {

    FIXED_PERIOD,

    FIXED_DELAY
}
