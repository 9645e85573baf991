/*
 * Declares a reader with index lookup, field reading into a ReaderContext, a hasNext check and a
 * flush that may throw IOException, plus two source-only type-use marker annotations, Flags and
 * Result.
 */
package defpackage;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface ValueReader {

    int findIndex(long index);

    int readField(FieldDescriptor descriptor, ReaderContext context, int error);

    boolean hasNext();

    void flush() throws IOException;

    @Documented
    @Target(ElementType.TYPE_USE)
    @Retention(RetentionPolicy.SOURCE)
    @interface Flags {
    }

    @Documented
    @Target(ElementType.TYPE_USE)
    @Retention(RetentionPolicy.SOURCE)
    @interface Result {
    }
}
