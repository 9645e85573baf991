/*
 * Empty subclass that fixes the adapter's type parameters to Object and Enum.
 */
package defpackage;

class EnumTypeAdapter extends TypeAdapters.Adapter<Object, Enum<Object>> {}
