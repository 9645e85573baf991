/*
 * Keeps a source handle and passes it to ValueResolver on every invoke.
 */
package defpackage;

class DeferredValue implements JsonProvider {

  public final SourceHandle source;

  public DeferredValue(SourceHandle source) {
    this.source = source;
  }

  @Override
  public Object invoke() {
    return ValueResolver.resolve(this.source);
  }
}
