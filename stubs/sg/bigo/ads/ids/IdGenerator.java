// Stand-in for the Bigo Ads SDK: sg.bigo.ads.ids.IdGenerator, request ids.
package sg.bigo.ads.ids;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {
    private static final AtomicInteger next = new AtomicInteger(1);

    public static int nextId() {
        return next.getAndIncrement();
    }
}
