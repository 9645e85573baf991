/*
 * Groups Android resource id constants by kind: three colors, five drawables, seventeen strings
 * and two styleable arrays, while attr and id hold no entries. Code refers to resources through
 * these fields, so each value must match the packaged resources.
 */
package defpackage;

public final class R3 {
  public static final class attr {}

  /**
   * Each constant is an int resource id passed to resource lookups, not a color value itself.
   */
  public static final class color {
    public static final int first = 0x7f060094;
    public static final int second = 0x7f060099;
    public static final int third = 0x7f06009e;
  }

  public static final class drawable {
    public static final int first = 0x7f080122;
    public static final int second = 0x7f080123;
    public static final int third = 0x7f080128;
    public static final int fourth = 0x7f08012c;
    public static final int fifth = 0x7f080131;
  }

  public static final class id {}

  /**
   * The values are not consecutive, so neighbouring fields cannot be reached by adding one to an
   * id.
   */
  public static final class string {
    public static final int string1 = 0x7f130099;
    public static final int string2 = 0x7f13009a;
    public static final int string3 = 0x7f13009b;
    public static final int string4 = 0x7f13009c;
    public static final int string5 = 0x7f13009d;
    public static final int string6 = 0x7f13009e;
    public static final int string7 = 0x7f13009f;
    public static final int string8 = 0x7f1300a0;
    public static final int string9 = 0x7f1300a2;
    public static final int string10 = 0x7f1300a3;
    public static final int string11 = 0x7f1300a4;
    public static final int string12 = 0x7f1300a5;
    public static final int string13 = 0x7f1300a6;
    public static final int string14 = 0x7f1300a7;
    public static final int string15 = 0x7f1300bf;
    public static final int string16 = 0x7f1300d2;
    public static final int string17 = 0x7f1300d3;
  }

  /**
   * Each array lists attribute ids, and an attribute's position in its array is the index used to
   * read it from styled attributes obtained with that array.
   */
  public static final class styleable {
    public static final int[] first = new int[] {
            0x7f0400f5,
            0x7f0402ad,
            0x7f0402ae
    };
    public static final int[] second = new int[] {
            0x7f0400b6,
            0x7f04014c,
            0x7f040461,
    };
  }
}
