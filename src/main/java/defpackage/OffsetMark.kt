package defpackage

// Mark that reports the elapsed value of another mark adjusted by a fixed offset.
private class OffsetMark(val mark: ElapsedMark, val offset: Long) :
    ElapsedMark {
    override fun elapsed(): Long {
        return DurationUtils.minus(mark.elapsed(), offset)
    }

    /**
     * Offsets add up on the same inner mark rather than nesting wrappers.
     */
    override fun shiftedBy(duration: Long): ElapsedMark {
        return OffsetMark(mark, DurationUtils.plus(offset, duration))
    }
}
