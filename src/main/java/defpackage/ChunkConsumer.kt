package defpackage

/**
 * Receives data chunk by chunk.
 */
@ApiStability
public interface ChunkConsumer {

    /**
     * Passes the data to [consumeChunk] piece by piece.
     */
    @ApiStability
    public fun consume(consumeChunk: (String?) -> Unit)

}
