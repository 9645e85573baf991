/*
 * Groups integer resource identifiers into nested classes by kind: view ids, a boolean, a layout
 * and strings, while Styleable stays empty. The fields are compile-time constants that are copied
 * into calling code. They therefore have to match the identifiers the resource build assigns, and
 * a caller must be recompiled whenever the values change.
 */
package defpackage;

/** Resource ids. */
public final class Resources3 {
    public static final class Id {
        public static final int fifth = 2131363060;

        public static final int first = 2131361841;

        public static final int fourth = 2131362811;

        public static final int second = 2131362074;

        public static final int third = 2131362234;
    }

    public static final class Bool {
        public static final int value = 2131100752;
    }

    public static final class Layout {
        public static final int layout = 2131427334;
    }

    public static final class Strings {
        public static final int fifth = 2131558873;
        public static final int first = 2131558868;
        public static final int fourth = 2131558872;
        public static final int second = 2131558870;
        public static final int seventh = 2131558878;
        public static final int sixth = 2131558877;
        public static final int third = 2131558871;
    }

    public static final class Styleable {}
}
