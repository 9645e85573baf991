/*
 * ChunkReader is an interface for a reader that appends buffers, reads sample and raw data from a
 * SampleInput, and emits each sample with its time, flags, sizes and optional CryptoData.
 * CryptoData is an immutable value holding an encryption mode, a key, and counts of clear and
 * encrypted blocks.
 */
package defpackage;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Arrays;

@FunctionalMarker
public interface ChunkReader {
    /**
     * Kept only in source, so this marker has no effect at run time.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface CryptoMode {}
    /**
     * Two instances are equal when their mode, both block counts and key bytes match, so keys with
     * the same bytes in different arrays compare equal.
     */
    final class CryptoData {
        public final int cryptoMode;

        /**
         * The array is stored as given, so changing its bytes afterwards changes equals and
         * hashCode.
         */
        public final byte[] encryptionKey;
        public final int clearBlocks;
        public final int encryptedBlocks;

        public CryptoData(int cryptoMode, byte[] encryptionKey, int clearBlocks,
                          int encryptedBlocks) {
            this.cryptoMode = cryptoMode;
            this.encryptionKey = encryptionKey;
            this.clearBlocks = clearBlocks;
            this.encryptedBlocks = encryptedBlocks;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Requires the exact class, so a subclass is never equal to this type.
            if (o == null || CryptoData.class != o.getClass()) {
                return false;
            }
            CryptoData other = (CryptoData) o;
            return cryptoMode == other.cryptoMode
                    && clearBlocks == other.clearBlocks
                    && encryptedBlocks == other.encryptedBlocks
                    && Arrays.equals(encryptionKey, other.encryptionKey);
        }

        @Override
        public int hashCode() {
            int result = cryptoMode;
            // Uses Arrays.hashCode to hash the key's contents, which keeps it consistent with the
            // Arrays.equals test in equals.
            result = 31 * result + Arrays.hashCode(encryptionKey);
            result = 31 * result + clearBlocks;
            result = 31 * result + encryptedBlocks;
            return result;
        }
    }

    void appendBuffer(SampleBuffer buffer, int length);

    int readSample(SampleInput input, int length, boolean allowEnd, int type) throws IOException;

    /**
     * cryptoData may be null.
     */
    void outputSample(long time, int blockFlags, int sampleSize, int remainingSampleSize,
                      @Nullable2 CryptoData cryptoData);

    int readData(SampleInput input, int length, boolean allowEnd) throws IOException;

    void onBuffer(SampleBuffer buffer, int nalOffset, int nalLimit);

    void configure(OutputConfig key);


}
