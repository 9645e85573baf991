/*
 * Abstract Glide registrar whose registerComponents does nothing; subclasses inherit that empty
 * registration unless they override it.
 */
package defpackage;

import android.content.Context;

public abstract class EmptyGlideModule implements GlideComponentRegistrar {
    // Registers no components.
    @Override // defpackage.GlideComponentRegistrar
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, GlideRegistry registry) {
    }
}
