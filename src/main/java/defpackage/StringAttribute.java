/*
 * Attribute holding one string. It is read as a length followed by a string of that size, and it
 * reports a fixed type code.
 */
package defpackage;

final class StringAttribute implements Attribute {

    public final String value;

    public StringAttribute(String value) {
        this.value = value;
    }

    public static StringAttribute read(ByteReader reader) {
        int size = reader.readLength();
        return new StringAttribute(reader.readString(size));
    }

    @Override
    public int getType() {
        return 1852994675;
    }
}
