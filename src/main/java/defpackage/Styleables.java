/*
 * Holds constant int arrays grouped in ten nested classes; only Attrs10 has members, seven public
 * static final int arrays, and the other nine classes are empty.
 */
package defpackage;

public final class Styleables {

    public static final class Attrs1 {
    }

    public static final class Attrs2 {
    }

    public static final class Attrs3 {
    }

    public static final class Attrs4 {
    }

    public static final class Attrs5 {
    }

    public static final class Attrs6 {
    }

    public static final class Attrs7 {
    }

    public static final class Attrs8 {
    }

    public static final class Attrs9 {
    }

    /**
     * Seven arrays whose lengths run from two (ARRAY_2 and ARRAY_7) to twelve (ARRAY_6); the
     * values and their order within each array are fixed as listed.
     */
    public static final class Attrs10 {
        public static final int[] ARRAY_1 = {16843173, 16843551, 16844359, 2130968625, 2130969323};
        public static final int[] ARRAY_2 = {2130969322, 2130969805};
        public static final int[] ARRAY_3 = {16842931, 2130969337, 2130969338, 2130969339, 2130969388, 2130969398, 2130969399};
        public static final int[] ARRAY_4 = {2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209};
        public static final int[] ARRAY_5 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969200, 2130969210, 2130969211, 2130969212, 2130970049};

        public static final int[] ARRAY_6 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        public static final int[] ARRAY_7 = {16843173, 16844052};
    }
}
