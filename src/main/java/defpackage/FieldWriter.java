/*
 * Declares a sink that writes one message field per call, each call tagged with its field number,
 * covering the protocol buffer scalar types, strings, bytes, maps, nested messages and the
 * deprecated group encoding, plus list forms of each. Every method may throw IOException, so a
 * failure in the underlying output reaches the caller partway through a message. fieldOrder
 * reports one of the two Order constants for the writer.
 */
package defpackage;

import java.io.IOException;
import java.util.List;
import java.util.Map;

@MessageMarker
interface FieldWriter {

    /**
     * The only two values fieldOrder can return.
     */
    enum Order {
        ASCENDING,
        DESCENDING,
        ;
    }

    void writeInt32(int fieldNumber, int value) throws IOException;

    void writeInt64(int fieldNumber, long value) throws IOException;

    void writeUInt32(int fieldNumber, int value) throws IOException;

    void writeUInt64(int fieldNumber, long value) throws IOException;

    /**
     * In the protocol buffer encoding these names follow, sint fields use zigzag varints, so small
     * negative values stay short, whereas a negative int32 varint takes ten bytes.
     */
    void writeSInt32(int fieldNumber, int value) throws IOException;

    void writeSInt64(int fieldNumber, long value) throws IOException;

    /**
     * In that encoding, fixed32 and sfixed32 always take four bytes regardless of magnitude, and
     * fixed64 and sfixed64 take eight.
     */
    void writeFixed32(int fieldNumber, int value) throws IOException;

    void writeFixed64(int fieldNumber, long value) throws IOException;

    void writeSFixed32(int fieldNumber, int value) throws IOException;

    void writeSFixed64(int fieldNumber, long value) throws IOException;

    void writeFloat(int fieldNumber, float value) throws IOException;

    void writeDouble(int fieldNumber, double value) throws IOException;

    void writeEnum(int fieldNumber, int value) throws IOException;

    void writeBool(int fieldNumber, boolean value) throws IOException;

    void writeString(int fieldNumber, String value) throws IOException;

    void writeBytes(int fieldNumber, ByteSequence value) throws IOException;

    <K, V> void writeMap(int fieldNumber, MapDefinitions.Definition<K, V> mapDefinition, Map<K, V> map) throws IOException;

    /**
     * Unlike writeObjectDeprecated, the caller supplies the FieldSchema used for the nested
     * message.
     */
    void writeMessage(int fieldNumber, Object message, FieldSchema schema) throws IOException;

    @Deprecated
    void writeGroup(int fieldNumber, Object groupedMessage) throws IOException;

    @Deprecated
    void writeGroupWithSchema(int fieldNumber, Object keyedMessage, FieldSchema schema) throws IOException;

    /**
     * When packed is true, the protocol buffer encoding puts all elements under one
     * length-delimited field; when it is false, each element is written with its own tag.
     */
    void writeInt32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeInt64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    void writeUInt32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeUInt64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    void writeSInt32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeSInt64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    void writeFixed32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeFixed64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    void writeSFixed32List(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeSFixed64List(int fieldNumber, List<Long> list, boolean packed) throws IOException;

    void writeFloatList(int fieldNumber, List<Float> list, boolean packed) throws IOException;

    void writeDoubleList(int fieldNumber, List<Double> list, boolean packed) throws IOException;

    void writeEnumList(int fieldNumber, List<Integer> list, boolean packed) throws IOException;

    void writeBoolList(int fieldNumber, List<Boolean> list, boolean packed) throws IOException;

    /**
     * String, bytes and message lists take no packed flag, because length-delimited values cannot
     * be packed in the protocol buffer encoding.
     */
    void writeStringList(int fieldNumber, List<String> list) throws IOException;

    void writeBytesList(int fieldNumber, List<ByteSequence> list) throws IOException;

    void writeMessageList(int fieldNumber, List<?> values) throws IOException;

    @Deprecated
    void writeGroupList(int fieldNumber, List<?> values) throws IOException;

    void writeMessageList(int fieldNumber, List<?> values, FieldSchema schema) throws IOException;

    @Deprecated
    void writeGroupList(int fieldNumber, List<?> values, FieldSchema schema) throws IOException;

    void writeObjectDeprecated(int fieldNumber, Object object) throws IOException;

    void writeMessageSet(int fieldNumber, Object object) throws IOException;

    /**
     * Must be matched by writeEndGroup with the same field number, since the end tag of a group
     * carries that number.
     */
    @Deprecated
    void writeStartGroup(int fieldNumber) throws IOException;

    @Deprecated
    void writeEndGroup(int fieldNumber) throws IOException;

    Order fieldOrder();
}
