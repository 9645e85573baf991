/*
 * Static helpers and view classes for Grid tables: an immutable serializable cell, a transposed
 * view that swaps row and column keys on each call, a view that transforms values, and read-only
 * wrappers. The views keep the backing Grid in a field and forward to it, so changes to that table
 * show through. The read-only wrappers put each returned set, map and collection inside a
 * DesugarCollections unmodifiable view. Row and column maps also have their inner maps wrapped by
 * the shared UNMODIFIABLE_MAP transformer.
 */
package defpackage;

import j$.util.DesugarCollections;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

/**
 * Provides static utility methods for creating and working with {@link Grid} instances.
 */
@Experimental
@UtilityMarker
public final class Tables2 {

    /**
     * Returns an immutable cell with the specified row key, column key, and
     * value.
     *
     * <p>The returned cell is serializable.
     *
     * @param rowKey the row key to be associated with the returned cell
     * @param columnKey the column key to be associated with the returned cell
     * @param value the value to be associated with the returned cell
     */
    public static Grid.Cell cellOf(Object rowKey, Object columnKey,
                                    Object value) {
        // Keys and value are stored as given, nulls included; equality comes from BaseCell, so the
        // cell equals any Cell with equal row key, column key and value.
        return new FixedCell<>(rowKey, columnKey, value);
    }

    /**
     * Transposes a two-dimensional table by exchanging the row keys and column keys.
     *
     * <p>The returned view reads and writes through to the original table.
     *
     * @param table the table to transpose
     * @return a transposed table containing the cells of {@code table}
     */
    public static Grid transpose(Grid table) {
        // A TransposedGrid is unwrapped instead of wrapped again, so transpose(transpose(t))
        // returns t itself rather than a view two layers deep; any other argument goes to the
        // constructor, which passes it through Checks.notNull.
        return (table instanceof TransposedGrid)
                ? ((TransposedGrid) table).table
                : new TransposedGrid<>(table);
    }

    /** Compares a table with another object by their cell sets. */
    public static boolean equalsImpl(Grid table, Object obj) {
        // Tables match when their cell sets are equal, whatever Grid classes they are; with
        // BaseCell cells this compares the row key, column key and value of each cell.
        if (obj == table) {
            return true;
        }
        if (obj instanceof Grid) {
            Grid other = (Grid) obj;
            return table.cellSet().equals(other.cellSet());
        }
        return false;
    }

    /**
     * One shared instance wraps each map it receives in an unmodifiable view; the read-only
     * wrappers use it on every inner row or column map.
     */
    public static final Transformer UNMODIFIABLE_MAP = new Transformer<Map<Object, Object>, Map<Object, Object>>()
    {
        @Override
        public Map apply(Map input)
        {
            return DesugarCollections.unmodifiableMap(input);
        }
    };

    /**
     * Returns the same shared instance as unmodifiableMapFunction; both lead to UNMODIFIABLE_MAP.
     */
    public static Transformer mapFunction()
    {
        return unmodifiableMapFunction();
    }

    public static Transformer unmodifiableMapFunction()
    {
        return UNMODIFIABLE_MAP;
    }

    /**
     * Read-only view of a RowSortedGrid whose row keys and row map keep their sorted types.
     */
    public static final class UnmodifiableRowSortedGrid<R, C, V>
            extends UnmodifiableGrid<R, C, V> implements RowSortedGrid<R, C, V> {

        @Override
        public RowSortedGrid delegate() {
            // Precondition: the table field holds a RowSortedGrid, or this cast throws
            // ClassCastException.
            return (RowSortedGrid) super.delegate();
        }

        @Override
        public SortedSet rowKeySet() {
            return DesugarCollections.unmodifiableSortedSet(delegate().rowKeySet());
        }

        @Override
        public SortedMap rowMap() {
            Transformer f = Tables2.mapFunction();
            // Each row map is made read-only through the shared transformer, and the outer map is
            // wrapped as a sorted map, so writes are refused at both levels.
            return DesugarCollections.unmodifiableSortedMap(MapViews.transformSortedValues(delegate().rowMap(), f));
        }
    }

    /**
     * Forwards reads to the backing grid; the put, putAll, remove and clear overrides throw
     * UnsupportedOperationException instead of changing it.
     */
    public static class UnmodifiableGrid<R, C, V>
            extends ForwardingGrid<R, C, V> implements Serializable {
        public Grid table;

        @Override
        public Set rowKeySet()
        {
            return DesugarCollections.unmodifiableSet(super.rowKeySet());
        }

        @Override
        public Map rowMap()
        {
            Transformer f = Tables2.mapFunction();
            // Each value of the row map is itself a map, so each one is wrapped as well; wrapping
            // only the outer map would still let callers write into a row.
            return DesugarCollections.unmodifiableMap(MapViews.transformValues(super.rowMap(), f));
        }

        @Override
        public Map columnMap()
        {
            Transformer f = Tables2.mapFunction();
            // Applies the same two-level wrapping as rowMap to the column maps.
            return DesugarCollections.unmodifiableMap(MapViews.transformValues(super.columnMap(), f));
        }

        @Override
        public Map row(Object rowKey)
        {
            // A single row is one level of map, so one unmodifiable wrapper is enough.
            return DesugarCollections.unmodifiableMap(super.row(rowKey));
        }

        @Override
        public void putAll(Grid table) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Set cellSet() {
            return DesugarCollections.unmodifiableSet(super.cellSet());
        }

        @Override
        public Object put(Object rowKey, Object columnKey, Object value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Set columnKeySet()
        {
            return DesugarCollections.unmodifiableSet(super.columnKeySet());
        }

        @Override
        public Map column(Object columnKey)
        {
            return DesugarCollections.unmodifiableMap(super.column(columnKey));
        }

        /**
         * Returns the public table field unchanged; assigning that field chooses the backing grid.
         */
        @Override
        public Grid delegate() {
            return table;
        }

        @Override
        public void clear() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object remove(Object rowKey, Object columnKey) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Collection values()
        {
            return DesugarCollections.unmodifiableCollection(super.values());
        }
    }

    /**
     * View of table whose values pass through valueFunction on each read. Keys, size and
     * membership come straight from table. put and putAll throw, while clear and remove reach the
     * backing table.
     */
    public static class TransformedGrid<R, C, V1, V2> extends AbstractGrid<R, C, V2> {
        public Grid table;
        public Transformer valueFunction;

        @Override
        public Iterator cellIterator() {
            // Cells are built as the iterator advances; each is a new FixedCell with the same keys
            // and the transformed value.
            return
                    IteratorViews.transform(
                    table.cellSet().iterator(), entryFunction());
        }

        @Override
        public Collection createValues() {
            // Values are transformed through the same valueFunction as get, so both show the same
            // transformed values.
            return CollectionViews.transform(table.values(), valueFunction);
        }

        /**
         * Returns a function building a cell with the same row and column keys, with value equal to
         * the result of applying {@code valueFunction} to the value of the given cell.
         */
        public Transformer entryFunction() {
            return new Transformer<Grid.Cell<R, C, V1>, Grid.Cell<R, C, V2>>() {
                @Override
                public Grid.Cell apply(Grid.Cell cell) {
                    // TransformedGrid.this.valueFunction is read at call time, so reassigning that
                    // field changes the results of a function already handed out.
                    return cellOf(cell.rowKey(), cell.columnKey(),
                            TransformedGrid.this.valueFunction.apply(cell.getValue()));
                }
            };
        }

        @Override public Set rowKeySet() {
            return table.rowKeySet();
        }

        @Override public Map rowMap() {
            Transformer rowFunction = new Transformer<Map<C, V1>, Map<C, V2>>()
            {
                @Override
                public Map apply(Map input)
                {
                    // Each inner row map goes through valueFunction too, so both levels of rowMap
                    // show transformed values.
                    return MapViews.transformValues(input, Tables2.TransformedGrid.this.valueFunction);
                }
            };
            return MapViews.transformValues(table.rowMap(), rowFunction);
        }

        @Override
        public Object get(Object rowKey, Object columnKey) {
            // contains is checked first, so a missing cell returns null without calling
            // valueFunction; a present cell passes its stored value to valueFunction, even when
            // that value is null.
            return contains(rowKey, columnKey)
                    ? valueFunction.apply(CheckedValueSource.uncheckedCast(table.get(rowKey, columnKey))) : null;
        }

        @Override public Map columnMap() {
            Transformer columnFunction = new Transformer<Map<R, V1>, Map<R, V2>>()
            {
                @Override
                public Map apply(Map input)
                {
                    // Mirrors rowMap: the inner column maps are transformed, and the outer map
                    // only selects them.
                    return MapViews.transformValues(input, Tables2.TransformedGrid.this.valueFunction);
                }
            };
            return MapViews.transformValues(table.columnMap(), columnFunction);
        }

        @Override public Map row(Object rowKey) {
            return MapViews.transformValues(table.row(rowKey), valueFunction);
        }

        @Override
        public void putAll(Grid table) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object put(Object rowKey, Object columnKey, Object value) {
            throw new UnsupportedOperationException();
        }

        @Override public Set columnKeySet() {
            return table.columnKeySet();
        }

        @Override
        public boolean contains(Object rowKey, Object columnKey) {
            return table.contains(rowKey, columnKey);
        }

        @Override public Map column(Object columnKey) {
            return MapViews.transformValues(table.column(columnKey), valueFunction);
        }

        @Override
        public void clear() {
            // Unlike put and putAll, clear reaches the backing table, so it empties both the view
            // and the table.
            table.clear();
        }

        @Override
        public Object remove(Object rowKey, Object columnKey) {
            // contains is evaluated before the removal, because afterwards it would be false; the
            // removed value is returned after transformation, or null if there was no such cell.
            return contains(rowKey, columnKey)
                    ? valueFunction.apply(CheckedValueSource.uncheckedCast(table.remove(rowKey, columnKey))) : null;
        }

        @Override
        public int size() {
            // Every backing cell maps to exactly one view cell, so the sizes are equal.
            return table.size();
        }
    }

    /**
     * Swaps row and column keys on each call into table, for reads and writes alike. For example,
     * put(a, b, v) on the view calls table.put(b, a, v), and get(a, b) then reads table.get(b, a),
     * returning v.
     */
    public static class TransposedGrid<C, R, V> extends AbstractGrid<C, R, V> {
        public static final Transformer TRANSPOSE_CELL =
            new Transformer<Grid.Cell<?, ?, ?>, Grid.Cell<?, ?, ?>>() {
                @Override
                public Grid.Cell apply(Grid.Cell cell) {
                    // Builds a new FixedCell with the keys swapped and the value unchanged.
                    return cellOf(cell.columnKey(), cell.rowKey(), cell.getValue());
                }
            };

        public final Grid table;

        public TransposedGrid(Grid table) {
            this.table = (Grid) Checks.notNull(table);
        }

        @Override
        public Iterator cellIterator() {
            return
                    IteratorViews.transform(
                    table.cellSet().iterator(), TRANSPOSE_CELL);
        }

        @Override
        public Set rowKeySet() {
            return table.columnKeySet();
        }

        @Override
        public Map rowMap() {
            return table.columnMap();
        }

        @Override
        public Object get(Object rowKey, Object columnKey) {
            return table.get(columnKey, rowKey);
        }

        @Override
        public boolean containsRow(Object rowKey) {
            return table.containsColumn(rowKey);
        }

        @Override
        public Map columnMap() {
            return table.rowMap();
        }

        @Override
        public Map row(Object rowKey) {
            return table.column(rowKey);
        }

        @Override
        public void putAll(Grid table) {
            // The incoming table is transposed first, so its cells land with swapped keys. If it
            // is itself a TransposedGrid of u, transpose returns u, and u's cells, already in the
            // backing table's orientation, are added directly.
            this.table.putAll(Tables2.transpose(table));
        }

        @Override
        public Object put(Object rowKey, Object columnKey, Object value) {
            return table.put(columnKey, rowKey, value);
        }

        @Override
        public Set columnKeySet() {
            return table.rowKeySet();
        }

        @Override
        public boolean containsColumn(Object columnKey) {
            return table.containsRow(columnKey);
        }

        @Override
        public boolean contains(Object rowKey, Object columnKey) {
            return table.contains(columnKey, rowKey);
        }

        @Override
        public Map column(Object columnKey) {
            return table.row(columnKey);
        }

        @Override
        public void clear() {
            table.clear();
        }

        /**
         * Value lookups do not depend on which key is the row, so they forward unchanged.
         */
        @Override
        public boolean containsValue(Object value) {
            return table.containsValue(value);
        }

        @Override
        public Object remove(Object rowKey, Object columnKey) {
            return table.remove(columnKey, rowKey);
        }

        @Override
        public int size() {
            return table.size();
        }

        /**
         * Returns the backing values as they are, because transposing only moves keys.
         */
        @Override
        public Collection values() {
            return table.values();
        }
    }

    /**
     * Equality and hashing use only rowKey(), columnKey() and getValue(), so cells of different
     * classes with equal parts are equal; toString prints the cell with row key a, column key b
     * and value 1 as (a,b)=1.
     */
    public abstract static class BaseCell<R, C, V> implements Grid.Cell<R, C, V> {

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Grid.Cell) {
                Grid.Cell other = (Grid.Cell) obj;
                return ObjectUtil.equal(rowKey(), other.rowKey())
                        && ObjectUtil.equal(columnKey(), other.columnKey())
                        && ObjectUtil.equal(getValue(), other.getValue());
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ObjectUtil.hash(rowKey(), columnKey(), getValue());
        }

        @Override
        public String toString() {
            return "(" + rowKey() + "," + columnKey() + ")=" + getValue();
        }
    }

    /**
     * Fields are stored as Object and cast back in each getter; generic types are erased, so a
     * type mismatch does not fail inside the getter but where the caller uses the result.
     */
    public static final class FixedCell<R, C, V>
            extends BaseCell<R, C, V> implements Serializable {
        public final Object rowKey;
        public final Object columnKey;
        public final Object value;

        public FixedCell(Object rowKey, Object columnKey, Object value) {
            this.rowKey = rowKey;
            this.columnKey = columnKey;
            this.value = value;
        }

        @PossiblyNull
        @Override
        public R rowKey() {
            return (R) rowKey;
        }

        @PossiblyNull
        @Override
        public C columnKey() {
            return (C) columnKey;
        }

        @PossiblyNull
        @Override
        public V getValue() {
            return (V) value;
        }
    }
}
