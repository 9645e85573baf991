/*
 * Rebuilds a ParcelableRecord from a Parcel laid out as a header followed by fields tagged with
 * numeric ids, and makes typed arrays of records. createFromParcel reads fields in whatever order
 * they appear until the end offset returned by validateHeader. Fields that never appear keep their
 * defaults: a null list, null strings and false.
 */
package defpackage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableRecordCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        int end = ParcelReader.validateHeader(source);
        ArrayList<RecordEntry> arrayList = null;
        String text = null;
        String secondText = null;
        boolean flag = false;

        // Ids 1 to 4 fill the list, flag, first string and second string; if an id appears twice,
        // the later value overwrites the earlier one.
        while (source.dataPosition() < end) {
            int header = ParcelReader.readHeader(source);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    arrayList = ParcelReader.createTypedList(source, header, RecordEntry.CREATOR);
                    break;
                case 2:
                    flag = ParcelReader.readBoolean(source, header);
                    break;
                case 3:
                    text = ParcelReader.createString(source, header);
                    break;
                case 4:
                    secondText = ParcelReader.createString(source, header);
                    break;
                // Unknown ids are skipped rather than rejected, so extra fields do not stop the
                // loop from reaching the end offset.
                default:
                    ParcelReader.skipField(source, header);
                    break;
            }
        }

        // Runs once the loop exits, with the same end offset, before the record is built.
        ParcelReader.ensureAtEnd(source, end);
        return new ParcelableRecord(arrayList, flag, text, secondText);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableRecord[size];
    }
}
