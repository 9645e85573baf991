/*
 * Declares a package-private class whose only member is a public no-argument constructor.
 */
package defpackage;

class Factory {

  public Factory() {}
}
