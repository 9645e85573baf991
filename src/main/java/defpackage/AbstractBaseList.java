/*
 * List base adding only a public no-argument constructor to AbstractBaseCollection.
 */
package defpackage;

@CrossPlatform
@ElementsNonNull
abstract class AbstractBaseList<E> extends AbstractBaseCollection<E> {
    public AbstractBaseList() {}
}
