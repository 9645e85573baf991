package defpackage;

/**
 * Table that holds exactly one cell.
 *
 * @param <R>  type of row.
 * @param <C>  type of column.
 * @param <V>  type of value.
 */
@Portable
@ElementsNonNull
class SingleCellTable<R, C, V> extends FrozenTable<R, C, V> {

    /**
     * These three fields are the only cell, so size is always 1 and every view is built from them.
     */
    public Object rowKey;
    public Object columnKey;
    public Object value;

    @Override
    public FrozenMap column(Object columnKey) {
        Checks.notNull(columnKey);
        return containsColumn(columnKey)
                ? FrozenMap.of(rowKey, value)
                : FrozenMap.empty();
    }

    @Override
    public FrozenMap columnMap() {
        return FrozenMap.of(columnKey, FrozenMap.of(rowKey, value));
    }

    @Override
    public FrozenSet createCellSet() {
        return FrozenSet.of(
                FrozenTable.cell(rowKey, columnKey, value)
        );
    }

    @Override
    public FrozenCollection createValues() {
        return FrozenSet.of(value);
    }

    @Override
    public FrozenMap rowMap() {
        return FrozenMap.of(rowKey, FrozenMap.of(columnKey, value));
    }

    @Override
    public int size() {
        return 1;
    }
}
