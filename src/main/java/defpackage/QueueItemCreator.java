/*
 * Rebuilds a QueueItem from a parcel laid out as tagged fields. Field 1 is an int code, field 2 a
 * string and field 3 a nested Entry; any other id is skipped.
 */
package defpackage;

import android.os.Parcel;
import android.os.Parcelable;

public final class QueueItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int code = 0;
        String text = null;
        ItemDescriptor.Entry entry = null;
        // Reads until the end offset taken from the object header. Missing fields keep 0 or null,
        // and a repeated id keeps its last value.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.fieldId(header);
            if (fieldId == 1) {
                code = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                text = ParcelReader.readString(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                entry = (ItemDescriptor.Entry) ParcelReader.readParcelable(parcel, header, ItemDescriptor.Entry.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new QueueItem(code, text, entry);
    }

    @Override
    public final Object[] newArray(int i) {
        return new QueueItem[i];
    }
}
