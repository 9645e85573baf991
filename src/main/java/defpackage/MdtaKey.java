/*
 * Metadata entry that holds a key, raw value bytes, a data type and a locale, and can be sent
 * through an Android Parcel. Conversion to a format, the byte view and builder population are all
 * left to EntryDefaults. Equality and hashing use all four fields and compare the byte array by
 * content. writeToParcel and the Parcel constructor must keep the same field order.
 */
package defpackage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * A metadata entry for a key in the {@code mdta} handler type.
 */
public final class MdtaKey implements MetadataHolder.Entry {

    public final String key;
    public final byte[] value;
    public final int dataType;
    public final int locale;

    public MdtaKey(String key, byte[] value, int dataType, int locale) {
        this.key = key;
        this.value = value;
        this.dataType = dataType;
        this.locale = locale;
    }

    @Override
    public TrackFormat toMetadata() {
        return EntryDefaults.wrappedFormat(this);
    }

    @Override
    public byte[] valueBytes() {
        return EntryDefaults.wrappedBytes(this);
    }

    @Override
    public void applyTo(MediaDetails.Builder newMediaBuilder) {
        EntryDefaults.populate(this, newMediaBuilder);
    }

    @Override
    public int describeContents() {
        // Only a string, a byte array and ints are written, so no special contents are reported.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || MdtaKey.class != other.getClass()) {
            return false;
        }
        MdtaKey otherTag = (MdtaKey) other;
        return key.equals(otherTag.key)
                && Arrays.equals(value, otherTag.value)
                && dataType == otherTag.dataType
                && locale == otherTag.locale;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the value by content, which keeps it consistent with the
        // Arrays.equals check in equals.
        int result = 17;
        result = 31 * result + key.hashCode();
        result = 31 * result + Arrays.hashCode(value);
        result = 31 * result + dataType;
        result = 31 * result + locale;
        return result;
    }

    @Override
    public String toString() {
        // Only the key is shown; the value bytes, type and locale are left out.
        return "mdta: key=" + key;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeByteArray(value);
        dest.writeInt(dataType);
        dest.writeInt(locale);
    }

    /**
     * Android calls this creator to rebuild entries; createFromParcel passes the Parcel to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<MdtaKey> CREATOR =
            new Parcelable.Creator<MdtaKey>() {

                @Override
                public MdtaKey createFromParcel(Parcel in) {
                    return new MdtaKey(in);
                }

                @Override
                public MdtaKey[] newArray(int size) {
                    return new MdtaKey[size];
                }
            };

    /**
     * Reads fields in the order writeToParcel writes them: key, value bytes, data type, locale.
     * Reading in any other order would scramble the fields.
     */
    public MdtaKey(Parcel in) {
        key = MediaUtil.nonNull(in.readString());
        value = MediaUtil.nonNull(in.createByteArray());
        dataType = in.readInt();
        locale = in.readInt();
    }
}
