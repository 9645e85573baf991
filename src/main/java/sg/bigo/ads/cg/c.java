/*
 * Turns a GZIP-compressed byte array into a UTF-8 string in one static call, returning null for
 * null input or for any failure while decompressing. The bytes pass through a gzip stream and a
 * line reader, and the lines are joined without their line breaks.
 */
package sg.bigo.ads.cg;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public final class c {

    /**
     * 解压GZIP压缩的字节数组
     * @param gzipBytes 压缩的字节数组
     * @return 解压后的字符串，失败返回null
     */
    @VisibleForTesting
    @Nullable
    public static String a(byte[] gzipBytes) {
        if (gzipBytes == null) {
            return null;
        }

        ByteArrayInputStream bis = null;
        GZIPInputStream gis = null;
        BufferedReader reader = null;
        StringBuilder decompressed = null;

        try {
            bis = new ByteArrayInputStream(gzipBytes);
            gis = new GZIPInputStream(bis);
            reader = new BufferedReader(new InputStreamReader(gis, "UTF-8"));
            decompressed = new StringBuilder();

            String line;
            // readLine strips line terminators, so "a\nb" comes back as "ab" and a trailing
            // newline leaves no trace.
            while ((line = reader.readLine()) != null) {
                decompressed.append(line);
            }
        } catch (Exception e) {
            // 解压失败
            decompressed = null;
        } finally {
            // Closes run innermost first, and each close failure is swallowed so it cannot replace
            // the result.
            if (reader != null) {
                try { reader.close(); } catch (IOException e) {}
            }
            if (gis != null) {
                try { gis.close(); } catch (IOException e) {}
            }
            if (bis != null) {
                try { bis.close(); } catch (IOException e) {}
            }
        }
        // A null builder marks a caught exception, for example an empty array making the
        // GZIPInputStream constructor throw EOFException, or bytes without a gzip header.
        if(decompressed==null){
            return null;
        }else{
            return decompressed.toString();
        }

    }

}
