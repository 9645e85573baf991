package defpackage;

/**
 * A media decoder.
 *
 * @param <I> The type of input buffers to provide to the decoder.
 * @param <O> The type of the output buffers produced by the decoder.
 * @param <E> The type of the exception thrown by operations.
 */
public interface Decoder2<I, O, E extends DecoderException> {

    /**
     * Returns the name of the decoder.
     */
    String getName();

    /**
     * Returns the next input buffer or {@code null} if no buffer is available.
     */
    @Nullable2
    I dequeueInputBuffer() throws E;

    /** Queues an input buffer. */
    void queueInputBuffer(I inputBuffer) throws E;

    /**
     * Returns the next output buffer.
     */
    @Nullable2
    O dequeueOutputBuffer() throws E;

    /**
     * Flushes the decoder.
     */
    void flush();

    /** Releases the decoder. */
    void release();
}
