/*
 * Metadata entry base that stores a name, returns it from toString, and forwards the
 * wrapped-format, wrapped-bytes and media-metadata calls to MetadataEntryDefaults with itself as
 * the entry.
 */
package defpackage;

/**
 * Base metadata entry that carries a name, which is also its string form.
 */
@FunctionalMarker
public abstract class AbstractNamedItem implements Metadata.Entry {

    /**
     * Public and final, set once by the constructor and returned unchanged as the string form.
     */
    public final String name;

    public AbstractNamedItem(String name) {
        this.name = name;
    }

    @Override
    public Format getWrappedMetadataFormat() {
        return MetadataEntryDefaults.getWrappedMetadataFormat(this);
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        return MetadataEntryDefaults.getWrappedMetadataBytes(this);
    }

    @Override
    public void populateMediaMetadata(MetadataInfo.Builder builder) {
        MetadataEntryDefaults.populateMediaMetadata(this, builder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
