/*
 * Holds table-related nested types: an empty Cells class and ImmutableCell, whose getters return
 * its row, column and value fields.
 */
package defpackage;

@Defaulted
@Annotated
@Experimental
final class Tables {
    public static final class Cells<R, C, V> {}

    @Annotated
    public static final class ImmutableCell<R, C, V> extends TableCells.Cell<R, C, V> {
        public Object columnKey;
        public Object rowKey;
        public Object value;

        @Override
        public R getRowKey() {
            // The casts are unchecked, so a field of the wrong type fails only where the caller
            // uses the result.
            return (R) this.rowKey;
        }

        @Override
        public C getColumnKey() {
            return (C) this.columnKey;
        }

        @Override
        public V getValue() {
            return (V) this.value;
        }
    }
}
