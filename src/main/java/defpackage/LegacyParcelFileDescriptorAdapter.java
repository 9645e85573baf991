/*
 * An adapter over ParcelFileDescriptor whose constructor passes null for both base arguments.
 */
package defpackage;

import android.os.ParcelFileDescriptor;

@Deprecated
public class LegacyParcelFileDescriptorAdapter extends AbstractAdapter<ParcelFileDescriptor> {
  protected LegacyParcelFileDescriptorAdapter() {
    super(null, null);
  }
}
