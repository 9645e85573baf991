package defpackage;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The application's context, handed to the HTTP client's setup.
 */
public class ApplicationContext extends ContextWrapper {
    public ApplicationContext(Context base) {
        super(base);
    }
}
