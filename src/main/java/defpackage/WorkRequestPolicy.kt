package defpackage

/**
 * Indicates how work that should run as expedited is treated when it cannot.
 */
enum class WorkRequestPolicy {
    /**
     * Run the work as non-expedited work instead.
     */
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,

    /**
     * Do not run the work at all.
     */
    DROP_WORK_REQUEST
}
