/*
 * Joins PagedSource and DaoExecutor into one type without new members.
 */
package defpackage

interface DaoTransactions : PagedSource, DaoExecutor {
}
