/*
 * Wraps raw XMP bytes as a metadata entry that can travel through a Parcel. Equality and hashing
 * are based on the array's content. The single-field layout is written with writeByteArray and
 * read back with createByteArray. The wrap, populate and format calls are delegated to
 * MetadataEntries.
 */
package defpackage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

@FunctionalMarker
public final class XmpData implements MetadataList.Entry {

    public static final Parcelable.Creator<XmpData> CREATOR = new Parcelable.Creator<XmpData>() {
        @Override
        public XmpData createFromParcel(Parcel in) {
            return new XmpData(in);
        }

        @Override
        public XmpData[] newArray(int size) {
            return new XmpData[size];
        }
    };

    public final byte[] data;

    public XmpData(Parcel in) {
        this.data = (byte[]) CommonUtils.nonNull(in.createByteArray());
    }

    @Override
    public byte[] wrappedBytes() {
        return MetadataEntries.wrappedBytes(this);
    }

    @Override
    public void populate(MediaInfo.Builder builder) {
        MetadataEntries.populate(this, builder);
    }

    @Override
    public TrackFormat wrappedFormat() {
        return MetadataEntries.wrappedFormat(this);
    }

    /**
     * Compares the bytes element by element rather than by array reference, so two entries read
     * from equal parcels are equal. hashCode uses the same content, so equal entries hash alike.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && XmpData.class == other.getClass()) {
            XmpData otherXmpData = (XmpData) other;
            return Arrays.equals(this.data, otherXmpData.data);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.data);
    }

    @Override
    public String toString() {
        return "XMP: " + CommonUtils.bytesToString(this.data);
    }
}
