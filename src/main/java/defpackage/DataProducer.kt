/*
 * Data source that hands each produce call, with its exception, to the supplied function.
 */
package defpackage

class DataProducer<T>(val produceNewData: Function1<RequestException, T>) : DataSource<T> {

    override suspend fun produce(ex: RequestException) = produceNewData(ex)

}
