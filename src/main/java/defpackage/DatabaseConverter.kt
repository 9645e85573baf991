package defpackage

/**
 * Defines a custom converter for the column data type.
 *
 * @param [T] The model type.
 * @param [S] The database type.
 */
interface DatabaseConverter<T : Any, S> {

    /**
     * Converts the [T] value into a [S] value.
     *
     * @param [value] The model value.
     * @return The database value.
     */
    fun toDatabase(value: T): S

    /**
     * Converts the [S] value into a [T] value.
     *
     * @param [databaseValue] The raw database value.
     * @return The model value.
     */
    fun fromDatabase(databaseValue: S): T
}
