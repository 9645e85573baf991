/*
 * Joins reader, writer, closer and transaction contracts into one interface.
 */
package defpackage

interface ContentSource :
    ContentReader,
    ContentWriter,
    ContentCloser,
    DaoTransactions
