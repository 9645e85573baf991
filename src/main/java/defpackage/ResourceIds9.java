/*
 * Holds integer identifiers as compile-time constants, sorted into nested classes by category,
 * plus a styleable class that pairs arrays of attribute ids with index constants pointing into
 * them. No method runs here: callers read fields by name. Every int field is a constant variable,
 * so the Java compiler copies its value into each class that reads it, and a changed value reaches
 * only callers that are recompiled. Outside styleable, each category's values fall in a range that
 * no other category's range overlaps. Several array entries also appear as attr constants, and the
 * arrays are the only fields built at run time, when styleable is first initialised.
 */
package defpackage;

/**
 * Final, with no fields or methods of its own, only static nested classes. Every constant is
 * therefore reached through a qualified name such as ResourceIds9.anim.anim_2130772000, with no
 * instance involved. Each nested class is final as well, so no subclass can add members to a
 * category.
 */
public final class ResourceIds9 {

    /**
     * In this and every other category class, each int field carries its own value as the digits
     * of its name, so anim_2130772000 equals 2130772000. Keep the two in step when editing, so
     * that a name can be matched to a value without reading the initialiser. The four values here
     * run consecutively from 2130772000 to 2130772003.
     */
    public static final class anim {
        public static final int anim_2130772000 = 2130772000;
        public static final int anim_2130772001 = 2130772001;
        public static final int anim_2130772002 = 2130772002;
        public static final int anim_2130772003 = 2130772003;
    }

    /**
     * Eight values from 2130837535 to 2130837543, declared in ascending order. The whole range
     * lies above the anim values and below the attr values, which keeps every category's values
     * apart.
     */
    public static final class animator {
        public static final int animator_2130837535 = 2130837535;
        public static final int animator_2130837536 = 2130837536;
        public static final int animator_2130837537 = 2130837537;
        public static final int animator_2130837538 = 2130837538;
        /**
         * The step from 2130837538 to 2130837540 shows that values within a category need not be
         * consecutive, so a value cannot be derived from its neighbour by adding one.
         */
        public static final int animator_2130837540 = 2130837540;
        public static final int animator_2130837541 = 2130837541;
        public static final int animator_2130837542 = 2130837542;
        public static final int animator_2130837543 = 2130837543;
    }

    /**
     * Eighty values from 2130968636 to 2130970107. Some of them reappear as entries of styleable
     * arrays, and one value can sit at a different position in each array: 2130969728 is entry 5
     * of attrs_16842766_2130969728 but entry 23 of attrs_16843039_2130969740. A position therefore
     * has meaning only together with its own array.
     */
    public static final class attr {
        public static final int attr_2130968636 = 2130968636;
        public static final int attr_2130968671 = 2130968671;
        public static final int attr_2130968730 = 2130968730;
        public static final int attr_2130968732 = 2130968732;
        public static final int attr_2130968804 = 2130968804;
        public static final int attr_2130968819 = 2130968819;
        public static final int attr_2130968823 = 2130968823;
        public static final int attr_2130968863 = 2130968863;
        public static final int attr_2130968875 = 2130968875;
        public static final int attr_2130968876 = 2130968876;
        public static final int attr_2130968880 = 2130968880;
        public static final int attr_2130968881 = 2130968881;
        public static final int attr_2130968891 = 2130968891;
        public static final int attr_2130968893 = 2130968893;
        public static final int attr_2130968907 = 2130968907;
        public static final int attr_2130968914 = 2130968914;
        public static final int attr_2130968916 = 2130968916;
        /**
         * Also entry 5 of attrs_2130968976_2130968986, reached through
         * attrs_2130968976_2130968986_5.
         */
        public static final int attr_2130968982 = 2130968982;
        public static final int attr_2130969079 = 2130969079;
        public static final int attr_2130969084 = 2130969084;
        public static final int attr_2130969085 = 2130969085;
        public static final int attr_2130969086 = 2130969086;
        public static final int attr_2130969090 = 2130969090;
        public static final int attr_2130969144 = 2130969144;
        /**
         * Entry 13 of attrs_16842964_2130970002, the position held by
         * attrs_16842964_2130970002_13.
         */
        public static final int attr_2130969253 = 2130969253;
        public static final int attr_2130969285 = 2130969285;
        public static final int attr_2130969286 = 2130969286;
        public static final int attr_2130969412 = 2130969412;
        /**
         * Entry 2 of attrs_2130969440_2130969445, the position that array's index arithmetic gives
         * for this value.
         */
        public static final int attr_2130969442 = 2130969442;
        public static final int attr_2130969449 = 2130969449;
        public static final int attr_2130969450 = 2130969450;
        public static final int attr_2130969454 = 2130969454;
        public static final int attr_2130969464 = 2130969464;
        public static final int attr_2130969465 = 2130969465;
        public static final int attr_2130969470 = 2130969470;
        public static final int attr_2130969472 = 2130969472;
        public static final int attr_2130969475 = 2130969475;
        public static final int attr_2130969485 = 2130969485;
        public static final int attr_2130969491 = 2130969491;
        public static final int attr_2130969492 = 2130969492;
        public static final int attr_2130969494 = 2130969494;
        /**
         * Declared after 2130969494 although its value is smaller. Java gives field order no
         * meaning here, since each constant is read by name.
         */
        public static final int attr_2130969493 = 2130969493;
        /**
         * Entry 11 of attrs_16842766_2130970036, five places after 2130968784 at entry 6.
         */
        public static final int attr_2130969515 = 2130969515;
        public static final int attr_2130969543 = 2130969543;
        public static final int attr_2130969544 = 2130969544;
        public static final int attr_2130969547 = 2130969547;
        public static final int attr_2130969548 = 2130969548;
        public static final int attr_2130969550 = 2130969550;
        public static final int attr_2130969551 = 2130969551;
        public static final int attr_2130969552 = 2130969552;
        public static final int attr_2130969553 = 2130969553;
        public static final int attr_2130969554 = 2130969554;
        public static final int attr_2130969558 = 2130969558;
        public static final int attr_2130969559 = 2130969559;
        public static final int attr_2130969560 = 2130969560;
        public static final int attr_2130969562 = 2130969562;
        public static final int attr_2130969566 = 2130969566;
        public static final int attr_2130969576 = 2130969576;
        public static final int attr_2130969582 = 2130969582;
        /**
         * Entry 6 of attrs_16843277_2130970120, between 2130969013 at entry 5 and 2130969673 at
         * entry 7.
         */
        public static final int attr_2130969596 = 2130969596;
        public static final int attr_2130969599 = 2130969599;
        /**
         * Occurs in many styleable arrays, most often immediately before 2130969728. The two
         * values make up the whole of attrs_2130969717_2130969728, at positions 0 and 1.
         */
        public static final int attr_2130969717 = 2130969717;
        /**
         * Last entry of attrs_16842766_2130969728, at the position named by
         * attrs_16842766_2130969728_5, and entry 9 of attrs_16843039_2130969728.
         */
        public static final int attr_2130969728 = 2130969728;
        public static final int attr_2130969761 = 2130969761;
        /**
         * This value and the next two make up attrs_2130969772_2130969774 in the same order, at
         * positions 0 to 2.
         */
        public static final int attr_2130969772 = 2130969772;
        public static final int attr_2130969773 = 2130969773;
        public static final int attr_2130969774 = 2130969774;
        /**
         * Together with 2130969798, 2130969802 and 2130969803, this value makes up
         * attrs_2130969797_2130969803. 2130969799 sits instead at entry 10 of
         * attrs_16843237_2130969810, and 2130969800 and 2130969801 form
         * attrs_2130969800_2130969801.
         */
        public static final int attr_2130969797 = 2130969797;
        public static final int attr_2130969798 = 2130969798;
        public static final int attr_2130969799 = 2130969799;
        public static final int attr_2130969800 = 2130969800;
        public static final int attr_2130969801 = 2130969801;
        public static final int attr_2130969802 = 2130969802;
        public static final int attr_2130969803 = 2130969803;
        public static final int attr_2130969804 = 2130969804;
        public static final int attr_2130969910 = 2130969910;
        public static final int attr_2130969944 = 2130969944;
        public static final int attr_2130970009 = 2130970009;
        public static final int attr_2130970045 = 2130970045;
        /**
         * Sole entry of attrs_2130970107, so attrs_2130970107_0 reaches exactly this value.
         */
        public static final int attr_2130970107 = 2130970107;
    }

    /**
     * Declares no constants, so the category exists only as a name; any field referenced on it
     * would fail to compile.
     */
    public static final class bool {
    }

    /**
     * Values from 2131099848 to 2131100746. The first five sit close together, then the values
     * jump to 2131100602, and from there most entries step by one.
     */
    public static final class color {
        public static final int color_2131099848 = 2131099848;
        public static final int color_2131099852 = 2131099852;
        public static final int color_2131099853 = 2131099853;
        public static final int color_2131099854 = 2131099854;
        public static final int color_2131099855 = 2131099855;
        public static final int color_2131100602 = 2131100602;
        public static final int color_2131100603 = 2131100603;
        public static final int color_2131100604 = 2131100604;
        public static final int color_2131100605 = 2131100605;
        public static final int color_2131100606 = 2131100606;
        public static final int color_2131100607 = 2131100607;
        public static final int color_2131100608 = 2131100608;
        public static final int color_2131100609 = 2131100609;
        public static final int color_2131100610 = 2131100610;
        public static final int color_2131100611 = 2131100611;
        public static final int color_2131100612 = 2131100612;
        public static final int color_2131100613 = 2131100613;
        public static final int color_2131100614 = 2131100614;
        public static final int color_2131100615 = 2131100615;
        public static final int color_2131100616 = 2131100616;
        public static final int color_2131100617 = 2131100617;
        public static final int color_2131100618 = 2131100618;
        public static final int color_2131100619 = 2131100619;
        public static final int color_2131100620 = 2131100620;
        public static final int color_2131100621 = 2131100621;
        public static final int color_2131100622 = 2131100622;
        public static final int color_2131100623 = 2131100623;
        public static final int color_2131100624 = 2131100624;
        public static final int color_2131100627 = 2131100627;
        public static final int color_2131100628 = 2131100628;
        public static final int color_2131100631 = 2131100631;
        public static final int color_2131100632 = 2131100632;
        public static final int color_2131100633 = 2131100633;
        public static final int color_2131100634 = 2131100634;
        public static final int color_2131100635 = 2131100635;
        public static final int color_2131100636 = 2131100636;
        public static final int color_2131100637 = 2131100637;
        public static final int color_2131100638 = 2131100638;
        public static final int color_2131100639 = 2131100639;
        public static final int color_2131100640 = 2131100640;
        public static final int color_2131100642 = 2131100642;
        /**
         * Listed after 2131100642; declaration order does not affect the value, which the
         * initialiser alone fixes.
         */
        public static final int color_2131100641 = 2131100641;
        public static final int color_2131100643 = 2131100643;
        public static final int color_2131100644 = 2131100644;
        public static final int color_2131100645 = 2131100645;
        public static final int color_2131100646 = 2131100646;
        public static final int color_2131100647 = 2131100647;
        public static final int color_2131100661 = 2131100661;
        public static final int color_2131100715 = 2131100715;
        public static final int color_2131100742 = 2131100742;
        public static final int color_2131100743 = 2131100743;
        public static final int color_2131100746 = 2131100746;
    }

    /**
     * Values from 2131165310 to 2131166454. As with every category here, the range starts above
     * the previous category's largest value, so a value alone tells which category declares it.
     */
    public static final class dimen {
        public static final int dimen_2131165310 = 2131165310;
        public static final int dimen_2131165311 = 2131165311;
        public static final int dimen_2131165312 = 2131165312;
        public static final int dimen_2131165322 = 2131165322;
        public static final int dimen_2131165327 = 2131165327;
        public static final int dimen_2131165331 = 2131165331;
        public static final int dimen_2131165332 = 2131165332;
        public static final int dimen_2131165337 = 2131165337;
        public static final int dimen_2131165343 = 2131165343;
        public static final int dimen_2131165352 = 2131165352;
        public static final int dimen_2131165353 = 2131165353;
        public static final int dimen_2131165359 = 2131165359;
        public static final int dimen_2131165494 = 2131165494;
        public static final int dimen_2131165495 = 2131165495;
        public static final int dimen_2131165498 = 2131165498;
        public static final int dimen_2131165499 = 2131165499;
        public static final int dimen_2131165500 = 2131165500;
        public static final int dimen_2131165503 = 2131165503;
        public static final int dimen_2131165507 = 2131165507;
        public static final int dimen_2131165509 = 2131165509;
        public static final int dimen_2131165525 = 2131165525;
        public static final int dimen_2131165560 = 2131165560;
        public static final int dimen_2131165562 = 2131165562;
        public static final int dimen_2131165564 = 2131165564;
        public static final int dimen_2131165565 = 2131165565;
        public static final int dimen_2131165771 = 2131165771;
        public static final int dimen_2131165953 = 2131165953;
        public static final int dimen_2131165958 = 2131165958;
        public static final int dimen_2131165960 = 2131165960;
        public static final int dimen_2131166000 = 2131166000;
        public static final int dimen_2131166001 = 2131166001;
        public static final int dimen_2131166007 = 2131166007;
        public static final int dimen_2131166021 = 2131166021;
        public static final int dimen_2131166022 = 2131166022;
        public static final int dimen_2131166023 = 2131166023;
        public static final int dimen_2131166024 = 2131166024;
        public static final int dimen_2131166025 = 2131166025;
        public static final int dimen_2131166026 = 2131166026;
        public static final int dimen_2131166100 = 2131166100;
        public static final int dimen_2131166101 = 2131166101;
        public static final int dimen_2131166108 = 2131166108;
        /**
         * Smaller than the value declared before it; nothing in the class relies on numeric order
         * within a category.
         */
        public static final int dimen_2131166102 = 2131166102;
        public static final int dimen_2131166111 = 2131166111;
        public static final int dimen_2131166116 = 2131166116;
        public static final int dimen_2131166117 = 2131166117;
        public static final int dimen_2131166118 = 2131166118;
        public static final int dimen_2131166119 = 2131166119;
        public static final int dimen_2131166120 = 2131166120;
        public static final int dimen_2131166121 = 2131166121;
        public static final int dimen_2131166122 = 2131166122;
        public static final int dimen_2131166123 = 2131166123;
        public static final int dimen_2131166124 = 2131166124;
        public static final int dimen_2131166125 = 2131166125;
        public static final int dimen_2131166130 = 2131166130;
        public static final int dimen_2131166131 = 2131166131;
        public static final int dimen_2131166258 = 2131166258;
        public static final int dimen_2131166259 = 2131166259;
        public static final int dimen_2131166260 = 2131166260;
        public static final int dimen_2131166261 = 2131166261;
        public static final int dimen_2131166263 = 2131166263;
        public static final int dimen_2131166264 = 2131166264;
        public static final int dimen_2131166266 = 2131166266;
        public static final int dimen_2131166268 = 2131166268;
        public static final int dimen_2131166269 = 2131166269;
        public static final int dimen_2131166272 = 2131166272;
        public static final int dimen_2131166304 = 2131166304;
        public static final int dimen_2131166305 = 2131166305;
        public static final int dimen_2131166307 = 2131166307;
        public static final int dimen_2131166311 = 2131166311;
        public static final int dimen_2131166312 = 2131166312;
        public static final int dimen_2131166313 = 2131166313;
        public static final int dimen_2131166324 = 2131166324;
        public static final int dimen_2131166325 = 2131166325;
        public static final int dimen_2131166326 = 2131166326;
        public static final int dimen_2131166327 = 2131166327;
        public static final int dimen_2131166328 = 2131166328;
        public static final int dimen_2131166329 = 2131166329;
        public static final int dimen_2131166350 = 2131166350;
        public static final int dimen_2131166352 = 2131166352;
        public static final int dimen_2131166370 = 2131166370;
        public static final int dimen_2131166381 = 2131166381;
        public static final int dimen_2131166383 = 2131166383;
        public static final int dimen_2131166394 = 2131166394;
        public static final int dimen_2131166401 = 2131166401;
        public static final int dimen_2131166406 = 2131166406;
        public static final int dimen_2131166412 = 2131166412;
        public static final int dimen_2131166415 = 2131166415;
        public static final int dimen_2131166428 = 2131166428;
        public static final int dimen_2131166434 = 2131166434;
        public static final int dimen_2131166441 = 2131166441;
        public static final int dimen_2131166442 = 2131166442;
        public static final int dimen_2131166443 = 2131166443;
        public static final int dimen_2131166444 = 2131166444;
        public static final int dimen_2131166449 = 2131166449;
        public static final int dimen_2131166454 = 2131166454;
    }

    /**
     * Thirteen values from 2131231044 to 2131231469, widely spaced rather than consecutive.
     */
    public static final class drawable {
        public static final int drawable_2131231044 = 2131231044;
        public static final int drawable_2131231145 = 2131231145;
        public static final int drawable_2131231225 = 2131231225;
        public static final int drawable_2131231270 = 2131231270;
        public static final int drawable_2131231326 = 2131231326;
        public static final int drawable_2131231328 = 2131231328;
        public static final int drawable_2131231432 = 2131231432;
        public static final int drawable_2131231433 = 2131231433;
        public static final int drawable_2131231434 = 2131231434;
        public static final int drawable_2131231443 = 2131231443;
        public static final int drawable_2131231446 = 2131231446;
        public static final int drawable_2131231452 = 2131231452;
        public static final int drawable_2131231469 = 2131231469;
    }

    /**
     * Values from 2131362075 to 2131363418, with runs such as 2131362791 to 2131362803 and
     * 2131363250 to 2131363255 that step by one.
     */
    public static final class id {
        public static final int id_2131362075 = 2131362075;
        public static final int id_2131362093 = 2131362093;
        public static final int id_2131362100 = 2131362100;
        public static final int id_2131362115 = 2131362115;
        public static final int id_2131362146 = 2131362146;
        public static final int id_2131362166 = 2131362166;
        public static final int id_2131362168 = 2131362168;
        public static final int id_2131362169 = 2131362169;
        public static final int id_2131362321 = 2131362321;
        public static final int id_2131362349 = 2131362349;
        public static final int id_2131362456 = 2131362456;
        public static final int id_2131362784 = 2131362784;
        public static final int id_2131362791 = 2131362791;
        public static final int id_2131362792 = 2131362792;
        public static final int id_2131362793 = 2131362793;
        public static final int id_2131362794 = 2131362794;
        public static final int id_2131362795 = 2131362795;
        public static final int id_2131362796 = 2131362796;
        public static final int id_2131362797 = 2131362797;
        public static final int id_2131362798 = 2131362798;
        public static final int id_2131362799 = 2131362799;
        public static final int id_2131362800 = 2131362800;
        public static final int id_2131362801 = 2131362801;
        public static final int id_2131362802 = 2131362802;
        public static final int id_2131362803 = 2131362803;
        public static final int id_2131362805 = 2131362805;
        public static final int id_2131362806 = 2131362806;
        public static final int id_2131362807 = 2131362807;
        public static final int id_2131362808 = 2131362808;
        public static final int id_2131362824 = 2131362824;
        public static final int id_2131362826 = 2131362826;
        public static final int id_2131362827 = 2131362827;
        public static final int id_2131362828 = 2131362828;
        public static final int id_2131362829 = 2131362829;
        public static final int id_2131362831 = 2131362831;
        public static final int id_2131362832 = 2131362832;
        public static final int id_2131362833 = 2131362833;
        public static final int id_2131362834 = 2131362834;
        public static final int id_2131362835 = 2131362835;
        public static final int id_2131362838 = 2131362838;
        public static final int id_2131362840 = 2131362840;
        /**
         * Declared after 2131362840 despite being smaller; callers receive the value in the
         * initialiser, whatever its position in the list.
         */
        public static final int id_2131362839 = 2131362839;
        public static final int id_2131362841 = 2131362841;
        public static final int id_2131362842 = 2131362842;
        public static final int id_2131362845 = 2131362845;
        public static final int id_2131362847 = 2131362847;
        public static final int id_2131362848 = 2131362848;
        public static final int id_2131362849 = 2131362849;
        public static final int id_2131362850 = 2131362850;
        public static final int id_2131362851 = 2131362851;
        public static final int id_2131362857 = 2131362857;
        public static final int id_2131362858 = 2131362858;
        public static final int id_2131362859 = 2131362859;
        public static final int id_2131362860 = 2131362860;
        public static final int id_2131362861 = 2131362861;
        public static final int id_2131362862 = 2131362862;
        public static final int id_2131362863 = 2131362863;
        public static final int id_2131362864 = 2131362864;
        public static final int id_2131362867 = 2131362867;
        public static final int id_2131362984 = 2131362984;
        public static final int id_2131363013 = 2131363013;
        public static final int id_2131363024 = 2131363024;
        public static final int id_2131363025 = 2131363025;
        public static final int id_2131363202 = 2131363202;
        public static final int id_2131363203 = 2131363203;
        public static final int id_2131363250 = 2131363250;
        public static final int id_2131363251 = 2131363251;
        public static final int id_2131363252 = 2131363252;
        public static final int id_2131363253 = 2131363253;
        public static final int id_2131363254 = 2131363254;
        public static final int id_2131363255 = 2131363255;
        public static final int id_2131363279 = 2131363279;
        public static final int id_2131363302 = 2131363302;
        public static final int id_2131363418 = 2131363418;
    }

    /**
     * Three values, 2131427330, 2131427376 and 2131427402, in ascending order.
     */
    public static final class integer {
        public static final int integer_2131427330 = 2131427330;
        public static final int integer_2131427376 = 2131427376;
        public static final int integer_2131427402 = 2131427402;
    }

    /**
     * Declares no constants.
     */
    public static final class interpolator {
    }

    /**
     * Values from 2131558647 to 2131558863, declared in ascending order. The first fourteen run
     * from 2131558647 to 2131558661, with a single step of two between 2131558652 and 2131558654.
     */
    public static final class layout {
        public static final int layout_2131558647 = 2131558647;
        public static final int layout_2131558648 = 2131558648;
        public static final int layout_2131558649 = 2131558649;
        public static final int layout_2131558650 = 2131558650;
        public static final int layout_2131558651 = 2131558651;
        public static final int layout_2131558652 = 2131558652;
        public static final int layout_2131558654 = 2131558654;
        public static final int layout_2131558655 = 2131558655;
        public static final int layout_2131558656 = 2131558656;
        public static final int layout_2131558657 = 2131558657;
        public static final int layout_2131558658 = 2131558658;
        public static final int layout_2131558659 = 2131558659;
        public static final int layout_2131558660 = 2131558660;
        public static final int layout_2131558661 = 2131558661;
        public static final int layout_2131558797 = 2131558797;
        public static final int layout_2131558798 = 2131558798;
        public static final int layout_2131558799 = 2131558799;
        public static final int layout_2131558805 = 2131558805;
        public static final int layout_2131558806 = 2131558806;
        public static final int layout_2131558807 = 2131558807;
        public static final int layout_2131558809 = 2131558809;
        public static final int layout_2131558810 = 2131558810;
        public static final int layout_2131558811 = 2131558811;
        public static final int layout_2131558812 = 2131558812;
        public static final int layout_2131558840 = 2131558840;
        public static final int layout_2131558841 = 2131558841;
        public static final int layout_2131558842 = 2131558842;
        public static final int layout_2131558844 = 2131558844;
        public static final int layout_2131558846 = 2131558846;
        public static final int layout_2131558849 = 2131558849;
        public static final int layout_2131558850 = 2131558850;
        public static final int layout_2131558851 = 2131558851;
        public static final int layout_2131558852 = 2131558852;
        public static final int layout_2131558853 = 2131558853;
        public static final int layout_2131558855 = 2131558855;
        public static final int layout_2131558856 = 2131558856;
        public static final int layout_2131558862 = 2131558862;
        public static final int layout_2131558863 = 2131558863;
    }

    /**
     * A single value, 2131820548, the only constant in the class.
     */
    public static final class plurals {
        public static final int plurals_2131820548 = 2131820548;
    }

    /**
     * Values from 2131951716 to 2131952267. Most lie in the run from 2131952146 upward, where
     * 2131952178 is declared ahead of 2131952177.
     */
    public static final class string {
        public static final int string_2131951716 = 2131951716;
        public static final int string_2131951735 = 2131951735;
        public static final int string_2131951736 = 2131951736;
        public static final int string_2131951737 = 2131951737;
        public static final int string_2131951738 = 2131951738;
        public static final int string_2131951937 = 2131951937;
        public static final int string_2131951993 = 2131951993;
        public static final int string_2131952025 = 2131952025;
        public static final int string_2131952028 = 2131952028;
        public static final int string_2131952047 = 2131952047;
        public static final int string_2131952048 = 2131952048;
        public static final int string_2131952049 = 2131952049;
        public static final int string_2131952050 = 2131952050;
        public static final int string_2131952051 = 2131952051;
        public static final int string_2131952057 = 2131952057;
        public static final int string_2131952058 = 2131952058;
        public static final int string_2131952059 = 2131952059;
        public static final int string_2131952061 = 2131952061;
        public static final int string_2131952062 = 2131952062;
        public static final int string_2131952063 = 2131952063;
        public static final int string_2131952066 = 2131952066;
        public static final int string_2131952146 = 2131952146;
        public static final int string_2131952147 = 2131952147;
        public static final int string_2131952148 = 2131952148;
        public static final int string_2131952157 = 2131952157;
        public static final int string_2131952158 = 2131952158;
        public static final int string_2131952159 = 2131952159;
        public static final int string_2131952160 = 2131952160;
        public static final int string_2131952161 = 2131952161;
        public static final int string_2131952162 = 2131952162;
        public static final int string_2131952165 = 2131952165;
        public static final int string_2131952166 = 2131952166;
        public static final int string_2131952167 = 2131952167;
        public static final int string_2131952170 = 2131952170;
        public static final int string_2131952171 = 2131952171;
        public static final int string_2131952172 = 2131952172;
        public static final int string_2131952173 = 2131952173;
        public static final int string_2131952174 = 2131952174;
        public static final int string_2131952175 = 2131952175;
        public static final int string_2131952176 = 2131952176;
        public static final int string_2131952178 = 2131952178;
        public static final int string_2131952177 = 2131952177;
        public static final int string_2131952179 = 2131952179;
        public static final int string_2131952180 = 2131952180;
        public static final int string_2131952181 = 2131952181;
        public static final int string_2131952182 = 2131952182;
        public static final int string_2131952183 = 2131952183;
        public static final int string_2131952184 = 2131952184;
        public static final int string_2131952185 = 2131952185;
        public static final int string_2131952186 = 2131952186;
        public static final int string_2131952188 = 2131952188;
        public static final int string_2131952192 = 2131952192;
        public static final int string_2131952193 = 2131952193;
        public static final int string_2131952194 = 2131952194;
        public static final int string_2131952195 = 2131952195;
        public static final int string_2131952196 = 2131952196;
        public static final int string_2131952197 = 2131952197;
        public static final int string_2131952198 = 2131952198;
        public static final int string_2131952199 = 2131952199;
        public static final int string_2131952200 = 2131952200;
        public static final int string_2131952201 = 2131952201;
        public static final int string_2131952245 = 2131952245;
        public static final int string_2131952267 = 2131952267;
    }

    /**
     * Values from 2132017163 to 2132018510. The declaration order is not numeric in three places:
     * 2132018033 comes before 2132017886, 2132018424 before 2132018420, and 2132018437 before
     * 2132018434.
     */
    public static final class style {
        public static final int style_2132017163 = 2132017163;
        public static final int style_2132017164 = 2132017164;
        public static final int style_2132017533 = 2132017533;
        public static final int style_2132017536 = 2132017536;
        public static final int style_2132017568 = 2132017568;
        public static final int style_2132017658 = 2132017658;
        public static final int style_2132017763 = 2132017763;
        public static final int style_2132017840 = 2132017840;
        public static final int style_2132018033 = 2132018033;
        public static final int style_2132017886 = 2132017886;
        public static final int style_2132017918 = 2132017918;
        public static final int style_2132018174 = 2132018174;
        public static final int style_2132018176 = 2132018176;
        public static final int style_2132018177 = 2132018177;
        public static final int style_2132018178 = 2132018178;
        public static final int style_2132018179 = 2132018179;
        public static final int style_2132018180 = 2132018180;
        public static final int style_2132018182 = 2132018182;
        public static final int style_2132018183 = 2132018183;
        public static final int style_2132018184 = 2132018184;
        public static final int style_2132018201 = 2132018201;
        public static final int style_2132018249 = 2132018249;
        public static final int style_2132018252 = 2132018252;
        public static final int style_2132018285 = 2132018285;
        public static final int style_2132018296 = 2132018296;
        public static final int style_2132018298 = 2132018298;
        public static final int style_2132018326 = 2132018326;
        public static final int style_2132018346 = 2132018346;
        public static final int style_2132018348 = 2132018348;
        public static final int style_2132018351 = 2132018351;
        public static final int style_2132018397 = 2132018397;
        public static final int style_2132018398 = 2132018398;
        public static final int style_2132018406 = 2132018406;
        public static final int style_2132018418 = 2132018418;
        public static final int style_2132018424 = 2132018424;
        public static final int style_2132018420 = 2132018420;
        public static final int style_2132018425 = 2132018425;
        public static final int style_2132018430 = 2132018430;
        public static final int style_2132018431 = 2132018431;
        public static final int style_2132018432 = 2132018432;
        public static final int style_2132018437 = 2132018437;
        public static final int style_2132018434 = 2132018434;
        public static final int style_2132018438 = 2132018438;
        public static final int style_2132018439 = 2132018439;
        public static final int style_2132018463 = 2132018463;
        public static final int style_2132018474 = 2132018474;
        public static final int style_2132018475 = 2132018475;
        public static final int style_2132018476 = 2132018476;
        public static final int style_2132018496 = 2132018496;
        public static final int style_2132018498 = 2132018498;
        public static final int style_2132018506 = 2132018506;
        public static final int style_2132018510 = 2132018510;
    }

    // Index constants are positions inside the attribute arrays below; each array is named after its first and last attribute id.
    public static final class styleable {
        /**
         * Positions 0 to 8 of attrs_16842964_2130969806, whose nine entries make 8 the largest
         * usable index. attrs_16842964_2130969806_8 reaches 2130969806 and
         * attrs_16842964_2130969806_0 reaches 16842964, the two values the array is named after.
         * Each index constant's value equals the trailing number of its name.
         */
        public static final int attrs_16842964_2130969806_0 = 0;
        public static final int attrs_16842964_2130969806_1 = 1;
        public static final int attrs_16842964_2130969806_2 = 2;
        public static final int attrs_16842964_2130969806_3 = 3;
        public static final int attrs_16842964_2130969806_4 = 4;
        public static final int attrs_16842964_2130969806_5 = 5;
        public static final int attrs_16842964_2130969806_6 = 6;
        public static final int attrs_16842964_2130969806_7 = 7;
        public static final int attrs_16842964_2130969806_8 = 8;
        /**
         * Three positions into attrs_2130969402_2130969404, whose values are consecutive, so index
         * 1 reaches 2130969403.
         */
        public static final int attrs_2130969402_2130969404_0 = 0;
        public static final int attrs_2130969402_2130969404_1 = 1;
        public static final int attrs_2130969402_2130969404_2 = 2;
        /**
         * Positions into the 28-entry attrs_2130968642_2130970087. Adjacent positions need not
         * hold adjacent values: index 7 reaches 2130968670 but index 8 reaches 2130968672, and
         * index 19 jumps to 2130969246. Positions must therefore be counted in the array rather
         * than computed from ids.
         */
        public static final int attrs_2130968642_2130970087_0 = 0;
        public static final int attrs_2130968642_2130970087_1 = 1;
        public static final int attrs_2130968642_2130970087_2 = 2;
        public static final int attrs_2130968642_2130970087_3 = 3;
        public static final int attrs_2130968642_2130970087_4 = 4;
        public static final int attrs_2130968642_2130970087_5 = 5;
        public static final int attrs_2130968642_2130970087_6 = 6;
        public static final int attrs_2130968642_2130970087_7 = 7;
        public static final int attrs_2130968642_2130970087_8 = 8;
        public static final int attrs_2130968642_2130970087_9 = 9;
        public static final int attrs_2130968642_2130970087_10 = 10;
        public static final int attrs_2130968642_2130970087_11 = 11;
        public static final int attrs_2130968642_2130970087_12 = 12;
        public static final int attrs_2130968642_2130970087_13 = 13;
        public static final int attrs_2130968642_2130970087_14 = 14;
        public static final int attrs_2130968642_2130970087_15 = 15;
        public static final int attrs_2130968642_2130970087_16 = 16;
        public static final int attrs_2130968642_2130970087_17 = 17;
        public static final int attrs_2130968642_2130970087_18 = 18;
        public static final int attrs_2130968642_2130970087_19 = 19;
        public static final int attrs_2130968642_2130970087_20 = 20;
        public static final int attrs_2130968642_2130970087_21 = 21;
        public static final int attrs_2130968642_2130970087_22 = 22;
        public static final int attrs_2130968642_2130970087_23 = 23;
        /**
         * Declared before position 24, yet its value 25 still selects 2130969602, the entry before
         * 2130970086. Only the value decides which entry is read, never the declaration order.
         */
        public static final int attrs_2130968642_2130970087_25 = 25;
        public static final int attrs_2130968642_2130970087_24 = 24;
        public static final int attrs_2130968642_2130970087_26 = 26;
        public static final int attrs_2130968642_2130970087_27 = 27;
        /**
         * Positions 1 to 15 of the sixteen-entry attrs_16843065_2130970106. Index 1 reaches
         * 2130969229, the first value after the leading 16843065, and index 15 reaches the last
         * value, 2130970106.
         */
        public static final int attrs_16843065_2130970106_1 = 1;
        public static final int attrs_16843065_2130970106_2 = 2;
        public static final int attrs_16843065_2130970106_3 = 3;
        public static final int attrs_16843065_2130970106_4 = 4;
        public static final int attrs_16843065_2130970106_5 = 5;
        public static final int attrs_16843065_2130970106_6 = 6;
        public static final int attrs_16843065_2130970106_7 = 7;
        public static final int attrs_16843065_2130970106_8 = 8;
        public static final int attrs_16843065_2130970106_9 = 9;
        public static final int attrs_16843065_2130970106_10 = 10;
        public static final int attrs_16843065_2130970106_11 = 11;
        public static final int attrs_16843065_2130970106_12 = 12;
        public static final int attrs_16843065_2130970106_13 = 13;
        public static final int attrs_16843065_2130970106_14 = 14;
        public static final int attrs_16843065_2130970106_15 = 15;
        /**
         * Positions into the 25-entry attrs_16843039_2130969740. Index 3 reaches 2130968663, the
         * first entry after three smaller values, and attrs_16843039_2130969740_24 reaches the
         * final 2130969740.
         */
        public static final int attrs_16843039_2130969740_0 = 0;
        public static final int attrs_16843039_2130969740_1 = 1;
        public static final int attrs_16843039_2130969740_2 = 2;
        public static final int attrs_16843039_2130969740_3 = 3;
        public static final int attrs_16843039_2130969740_4 = 4;
        public static final int attrs_16843039_2130969740_5 = 5;
        public static final int attrs_16843039_2130969740_6 = 6;
        public static final int attrs_16843039_2130969740_7 = 7;
        public static final int attrs_16843039_2130969740_8 = 8;
        public static final int attrs_16843039_2130969740_9 = 9;
        public static final int attrs_16843039_2130969740_10 = 10;
        public static final int attrs_16843039_2130969740_11 = 11;
        public static final int attrs_16843039_2130969740_12 = 12;
        public static final int attrs_16843039_2130969740_13 = 13;
        public static final int attrs_16843039_2130969740_14 = 14;
        public static final int attrs_16843039_2130969740_15 = 15;
        public static final int attrs_16843039_2130969740_16 = 16;
        public static final int attrs_16843039_2130969740_17 = 17;
        public static final int attrs_16843039_2130969740_18 = 18;
        public static final int attrs_16843039_2130969740_19 = 19;
        public static final int attrs_16843039_2130969740_20 = 20;
        public static final int attrs_16843039_2130969740_21 = 21;
        public static final int attrs_16843039_2130969740_22 = 22;
        public static final int attrs_16843039_2130969740_24 = 24;
        /**
         * Position 0 of attrs_2130968772_2130968782, reaching 2130968772. That array holds eleven
         * consecutive values, so in it alone a position equals the value minus 2130968772.
         */
        public static final int attrs_2130968772_2130968782_0 = 0;
        /**
         * Positions into the 42-entry attrs_16842804_2130969950. Entries 0 to 6 are the seven
         * smaller values starting at 16842804, so index 7 reaches 2130968792. Index 37 reaches
         * 2130969717, and index 41 reaches the last entry, 2130969950.
         */
        public static final int attrs_16842804_2130969950_0 = 0;
        public static final int attrs_16842804_2130969950_1 = 1;
        public static final int attrs_16842804_2130969950_2 = 2;
        public static final int attrs_16842804_2130969950_3 = 3;
        public static final int attrs_16842804_2130969950_4 = 4;
        public static final int attrs_16842804_2130969950_5 = 5;
        public static final int attrs_16842804_2130969950_6 = 6;
        public static final int attrs_16842804_2130969950_7 = 7;
        public static final int attrs_16842804_2130969950_8 = 8;
        public static final int attrs_16842804_2130969950_9 = 9;
        public static final int attrs_16842804_2130969950_10 = 10;
        public static final int attrs_16842804_2130969950_11 = 11;
        public static final int attrs_16842804_2130969950_12 = 12;
        public static final int attrs_16842804_2130969950_13 = 13;
        public static final int attrs_16842804_2130969950_14 = 14;
        public static final int attrs_16842804_2130969950_15 = 15;
        public static final int attrs_16842804_2130969950_16 = 16;
        public static final int attrs_16842804_2130969950_17 = 17;
        public static final int attrs_16842804_2130969950_18 = 18;
        public static final int attrs_16842804_2130969950_19 = 19;
        public static final int attrs_16842804_2130969950_20 = 20;
        public static final int attrs_16842804_2130969950_21 = 21;
        public static final int attrs_16842804_2130969950_22 = 22;
        public static final int attrs_16842804_2130969950_23 = 23;
        public static final int attrs_16842804_2130969950_24 = 24;
        public static final int attrs_16842804_2130969950_25 = 25;
        public static final int attrs_16842804_2130969950_26 = 26;
        public static final int attrs_16842804_2130969950_27 = 27;
        public static final int attrs_16842804_2130969950_28 = 28;
        public static final int attrs_16842804_2130969950_29 = 29;
        public static final int attrs_16842804_2130969950_30 = 30;
        public static final int attrs_16842804_2130969950_31 = 31;
        public static final int attrs_16842804_2130969950_32 = 32;
        public static final int attrs_16842804_2130969950_33 = 33;
        public static final int attrs_16842804_2130969950_34 = 34;
        public static final int attrs_16842804_2130969950_35 = 35;
        public static final int attrs_16842804_2130969950_36 = 36;
        public static final int attrs_16842804_2130969950_37 = 37;
        public static final int attrs_16842804_2130969950_39 = 39;
        public static final int attrs_16842804_2130969950_40 = 40;
        public static final int attrs_16842804_2130969950_41 = 41;
        /**
         * Positions 0 to 6 of attrs_2130968791_2130969769. Index 4 reaches 2130969714, and index 6
         * reaches 2130969769, the final entry.
         */
        public static final int attrs_2130968791_2130969769_0 = 0;
        public static final int attrs_2130968791_2130969769_1 = 1;
        public static final int attrs_2130968791_2130969769_2 = 2;
        public static final int attrs_2130968791_2130969769_3 = 3;
        public static final int attrs_2130968791_2130969769_4 = 4;
        public static final int attrs_2130968791_2130969769_5 = 5;
        public static final int attrs_2130968791_2130969769_6 = 6;
        /**
         * Positions 0 to 4 of attrs_2130969269_2130969278, which hold 2130969269, 2130969272,
         * 2130969274, 2130969276 and 2130969278. Inserting a value into that array moves every
         * later entry up one place, so each later index constant must rise by one. After an
         * insertion between 2130969272 and 2130969274, index 4 would reach 2130969276 instead of
         * 2130969278.
         */
        public static final int attrs_2130969269_2130969278_0 = 0;
        public static final int attrs_2130969269_2130969278_1 = 1;
        public static final int attrs_2130969269_2130969278_2 = 2;
        public static final int attrs_2130969269_2130969278_3 = 3;
        public static final int attrs_2130969269_2130969278_4 = 4;
        /**
         * Positions 0 and 1 of attrs_2130968836_2130968839, reaching 2130968836 and 2130968839.
         */
        public static final int attrs_2130968836_2130968839_0 = 0;
        public static final int attrs_2130968836_2130968839_1 = 1;
        /**
         * Positions into attrs_2130968837_2130969715. Index 1 reaches 2130969471, the same value
         * that makes up the whole of attrs_2130969471.
         */
        public static final int attrs_2130968837_2130969715_0 = 0;
        public static final int attrs_2130968837_2130969715_1 = 1;
        public static final int attrs_2130968837_2130969715_2 = 2;
        /**
         * Positions 0 to 32 of the 33-entry attrs_2130968852_2130970003. Indices 0 to 5 reach the
         * consecutive run 2130968852 to 2130968857, index 6 reaches 2130968970, and index 32
         * reaches the closing 2130970003.
         */
        public static final int attrs_2130968852_2130970003_0 = 0;
        public static final int attrs_2130968852_2130970003_1 = 1;
        public static final int attrs_2130968852_2130970003_2 = 2;
        public static final int attrs_2130968852_2130970003_3 = 3;
        public static final int attrs_2130968852_2130970003_4 = 4;
        public static final int attrs_2130968852_2130970003_5 = 5;
        public static final int attrs_2130968852_2130970003_6 = 6;
        public static final int attrs_2130968852_2130970003_7 = 7;
        public static final int attrs_2130968852_2130970003_8 = 8;
        public static final int attrs_2130968852_2130970003_9 = 9;
        public static final int attrs_2130968852_2130970003_10 = 10;
        public static final int attrs_2130968852_2130970003_11 = 11;
        public static final int attrs_2130968852_2130970003_12 = 12;
        public static final int attrs_2130968852_2130970003_13 = 13;
        public static final int attrs_2130968852_2130970003_14 = 14;
        public static final int attrs_2130968852_2130970003_15 = 15;
        public static final int attrs_2130968852_2130970003_16 = 16;
        public static final int attrs_2130968852_2130970003_17 = 17;
        public static final int attrs_2130968852_2130970003_18 = 18;
        public static final int attrs_2130968852_2130970003_19 = 19;
        public static final int attrs_2130968852_2130970003_20 = 20;
        public static final int attrs_2130968852_2130970003_21 = 21;
        public static final int attrs_2130968852_2130970003_22 = 22;
        public static final int attrs_2130968852_2130970003_23 = 23;
        public static final int attrs_2130968852_2130970003_24 = 24;
        public static final int attrs_2130968852_2130970003_25 = 25;
        public static final int attrs_2130968852_2130970003_26 = 26;
        public static final int attrs_2130968852_2130970003_27 = 27;
        public static final int attrs_2130968852_2130970003_28 = 28;
        public static final int attrs_2130968852_2130970003_29 = 29;
        public static final int attrs_2130968852_2130970003_30 = 30;
        public static final int attrs_2130968852_2130970003_31 = 31;
        public static final int attrs_2130968852_2130970003_32 = 32;
        /**
         * Positions 0 and 1 of attrs_2130969340_2130969341, two consecutive values.
         */
        public static final int attrs_2130969340_2130969341_0 = 0;
        public static final int attrs_2130969340_2130969341_1 = 1;
        /**
         * Positions into attrs_2130968851_2130969759. Index 0 reaches 2130968851 and index 2
         * reaches 2130969137, with 2130969083 at position 1 between them; index 6 reaches the
         * final 2130969759.
         */
        public static final int attrs_2130968851_2130969759_0 = 0;
        public static final int attrs_2130968851_2130969759_2 = 2;
        public static final int attrs_2130968851_2130969759_3 = 3;
        public static final int attrs_2130968851_2130969759_4 = 4;
        public static final int attrs_2130968851_2130969759_5 = 5;
        public static final int attrs_2130968851_2130969759_6 = 6;
        /**
         * Positions 0 and 1 of attrs_2130968692_2130968693. The value 2130968692 is also the only
         * entry of attrs_2130968692, where attrs_2130968692_0 reaches it.
         */
        public static final int attrs_2130968692_2130968693_0 = 0;
        public static final int attrs_2130968692_2130968693_1 = 1;
        /**
         * Positions into the seventeen-entry attrs_16842766_2130970080. Index 13 reaches
         * 2130969717, index 15 reaches 2130969746, and index 16 reaches the last entry,
         * 2130970080.
         */
        public static final int attrs_16842766_2130970080_0 = 0;
        public static final int attrs_16842766_2130970080_1 = 1;
        public static final int attrs_16842766_2130970080_2 = 2;
        public static final int attrs_16842766_2130970080_3 = 3;
        public static final int attrs_16842766_2130970080_4 = 4;
        public static final int attrs_16842766_2130970080_5 = 5;
        public static final int attrs_16842766_2130970080_6 = 6;
        public static final int attrs_16842766_2130970080_7 = 7;
        public static final int attrs_16842766_2130970080_8 = 8;
        public static final int attrs_16842766_2130970080_9 = 9;
        public static final int attrs_16842766_2130970080_10 = 10;
        public static final int attrs_16842766_2130970080_11 = 11;
        public static final int attrs_16842766_2130970080_12 = 12;
        public static final int attrs_16842766_2130970080_15 = 15;
        public static final int attrs_16842766_2130970080_16 = 16;
        /**
         * Position 0 of the single-entry attrs_2130968692, the only index that array accepts; any
         * other index reads past its end and throws ArrayIndexOutOfBoundsException.
         */
        public static final int attrs_2130968692_0 = 0;
        /**
         * Positions 0 and 1 of attrs_2130969243_2130969411, reaching 2130969243 and 2130969411.
         */
        public static final int attrs_2130969243_2130969411_0 = 0;
        public static final int attrs_2130969243_2130969411_1 = 1;
        /**
         * Positions 0 to 2 of attrs_16843017_2130969215. Two smaller values, 16843017 and
         * 16843264, come first, so 2130969215 is at index 2.
         */
        public static final int attrs_16843017_2130969215_0 = 0;
        public static final int attrs_16843017_2130969215_1 = 1;
        public static final int attrs_16843017_2130969215_2 = 2;
        /**
         * Positions 0 to 4 of attrs_2130969268_2130970036. Index 2 reaches 2130970033, where the
         * entries leap past 2130969275.
         */
        public static final int attrs_2130969268_2130970036_0 = 0;
        public static final int attrs_2130969268_2130970036_1 = 1;
        public static final int attrs_2130969268_2130970036_2 = 2;
        public static final int attrs_2130969268_2130970036_3 = 3;
        public static final int attrs_2130969268_2130970036_4 = 4;
        /**
         * Positions 0 to 4 of attrs_2130968656_2130968663. Indices 0 to 3 reach the run 2130968656
         * to 2130968659, and index 4 reaches 2130968663.
         */
        public static final int attrs_2130968656_2130968663_0 = 0;
        public static final int attrs_2130968656_2130968663_1 = 1;
        public static final int attrs_2130968656_2130968663_2 = 2;
        public static final int attrs_2130968656_2130968663_3 = 3;
        public static final int attrs_2130968656_2130968663_4 = 4;
        /**
         * Positions 0 to 6 of attrs_16843296_2130969766. Declaring position 5 before 3 and 4
         * changes nothing: attrs_16843296_2130969766_5 still reaches 2130969765, and index 3
         * reaches 2130969763.
         */
        public static final int attrs_16843296_2130969766_0 = 0;
        public static final int attrs_16843296_2130969766_1 = 1;
        public static final int attrs_16843296_2130969766_2 = 2;
        public static final int attrs_16843296_2130969766_5 = 5;
        public static final int attrs_16843296_2130969766_3 = 3;
        public static final int attrs_16843296_2130969766_4 = 4;
        public static final int attrs_16843296_2130969766_6 = 6;
        /**
         * Positions into the 24-entry attrs_16842964_2130970002. Index 13 reaches 2130969253, the
         * value also declared as attr_2130969253, and index 23 reaches the final 2130970002.
         */
        public static final int attrs_16842964_2130970002_0 = 0;
        public static final int attrs_16842964_2130970002_1 = 1;
        public static final int attrs_16842964_2130970002_2 = 2;
        public static final int attrs_16842964_2130970002_3 = 3;
        public static final int attrs_16842964_2130970002_4 = 4;
        public static final int attrs_16842964_2130970002_5 = 5;
        public static final int attrs_16842964_2130970002_6 = 6;
        public static final int attrs_16842964_2130970002_7 = 7;
        public static final int attrs_16842964_2130970002_8 = 8;
        public static final int attrs_16842964_2130970002_9 = 9;
        public static final int attrs_16842964_2130970002_10 = 10;
        public static final int attrs_16842964_2130970002_11 = 11;
        public static final int attrs_16842964_2130970002_12 = 12;
        public static final int attrs_16842964_2130970002_13 = 13;
        public static final int attrs_16842964_2130970002_14 = 14;
        public static final int attrs_16842964_2130970002_15 = 15;
        public static final int attrs_16842964_2130970002_16 = 16;
        public static final int attrs_16842964_2130970002_17 = 17;
        public static final int attrs_16842964_2130970002_18 = 18;
        public static final int attrs_16842964_2130970002_19 = 19;
        public static final int attrs_16842964_2130970002_21 = 21;
        public static final int attrs_16842964_2130970002_22 = 22;
        public static final int attrs_16842964_2130970002_23 = 23;
        /**
         * Positions 0 to 5 of the six-entry attrs_16842766_2130969728. Index 3 reaches 2130969281,
         * and index 5 reaches 2130969728.
         */
        public static final int attrs_16842766_2130969728_0 = 0;
        public static final int attrs_16842766_2130969728_1 = 1;
        public static final int attrs_16842766_2130969728_2 = 2;
        public static final int attrs_16842766_2130969728_3 = 3;
        public static final int attrs_16842766_2130969728_4 = 4;
        public static final int attrs_16842766_2130969728_5 = 5;
        /**
         * Positions into the eight-entry attrs_16842766_2130969769. Index 0 reaches 16842766,
         * index 2 reaches 2130968790, index 4 reaches 2130969714, and index 7 reaches 2130969769.
         * Its first two values match the first two of attrs_16842766_2130969728, but the arrays
         * differ from index 2 on, so their index constants are not interchangeable.
         */
        public static final int attrs_16842766_2130969769_0 = 0;
        public static final int attrs_16842766_2130969769_2 = 2;
        public static final int attrs_16842766_2130969769_4 = 4;
        public static final int attrs_16842766_2130969769_7 = 7;
        /**
         * Positions into the eleven-entry attrs_16843277_2130970120. Index 1 reaches 2130968663,
         * index 7 reaches 2130969673, and index 10 reaches 2130970120.
         */
        public static final int attrs_16843277_2130970120_1 = 1;
        public static final int attrs_16843277_2130970120_2 = 2;
        public static final int attrs_16843277_2130970120_3 = 3;
        public static final int attrs_16843277_2130970120_4 = 4;
        public static final int attrs_16843277_2130970120_5 = 5;
        public static final int attrs_16843277_2130970120_7 = 7;
        public static final int attrs_16843277_2130970120_8 = 8;
        public static final int attrs_16843277_2130970120_9 = 9;
        public static final int attrs_16843277_2130970120_10 = 10;
        /**
         * Positions 0 to 9 of attrs_16843191_2130969317. Indices 0 to 3 reach the consecutive
         * values 16843191 to 16843194, and index 9 reaches 2130969317.
         */
        public static final int attrs_16843191_2130969317_0 = 0;
        public static final int attrs_16843191_2130969317_1 = 1;
        public static final int attrs_16843191_2130969317_2 = 2;
        public static final int attrs_16843191_2130969317_3 = 3;
        public static final int attrs_16843191_2130969317_4 = 4;
        public static final int attrs_16843191_2130969317_5 = 5;
        public static final int attrs_16843191_2130969317_6 = 6;
        public static final int attrs_16843191_2130969317_7 = 7;
        public static final int attrs_16843191_2130969317_8 = 8;
        public static final int attrs_16843191_2130969317_9 = 9;
        /**
         * Positions into the thirteen-entry attrs_16843237_2130969810. Index 7 reaches 2130969690,
         * index 11 reaches 2130969809, and index 12 reaches 2130969810.
         */
        public static final int attrs_16843237_2130969810_0 = 0;
        public static final int attrs_16843237_2130969810_1 = 1;
        public static final int attrs_16843237_2130969810_2 = 2;
        public static final int attrs_16843237_2130969810_3 = 3;
        public static final int attrs_16843237_2130969810_4 = 4;
        public static final int attrs_16843237_2130969810_5 = 5;
        public static final int attrs_16843237_2130969810_6 = 6;
        public static final int attrs_16843237_2130969810_7 = 7;
        public static final int attrs_16843237_2130969810_11 = 11;
        public static final int attrs_16843237_2130969810_12 = 12;
        /**
         * Positions into attrs_16843015_2130970082. Index 5 reaches 2130968762, index 6 reaches
         * 2130968783, and index 10 reaches 2130970082. The values at indices 5 and 10 are also the
         * two entries of attrs_2130968762_2130970082, where they sit at 0 and 1.
         */
        public static final int attrs_16843015_2130970082_0 = 0;
        public static final int attrs_16843015_2130970082_1 = 1;
        public static final int attrs_16843015_2130970082_2 = 2;
        public static final int attrs_16843015_2130970082_3 = 3;
        public static final int attrs_16843015_2130970082_4 = 4;
        public static final int attrs_16843015_2130970082_6 = 6;
        public static final int attrs_16843015_2130970082_7 = 7;
        public static final int attrs_16843015_2130970082_8 = 8;
        public static final int attrs_16843015_2130970082_9 = 9;
        public static final int attrs_16843015_2130970082_10 = 10;
        /**
         * Positions 0 to 3 of the five-entry attrs_2130969040_2130969332, reaching 2130969040,
         * 2130969042, 2130969043 and 2130969045.
         */
        public static final int attrs_2130969040_2130969332_0 = 0;
        public static final int attrs_2130969040_2130969332_1 = 1;
        public static final int attrs_2130969040_2130969332_2 = 2;
        public static final int attrs_2130969040_2130969332_3 = 3;
        public static final int attrs_2130968762_2130970082_0 = 0;
        public static final int attrs_2130968762_2130970082_1 = 1;
        /**
         * Positions of the pair attrs_2130969717_2130969728: index 0 reaches 2130969717 and index
         * 1 reaches 2130969728.
         */
        public static final int attrs_2130969717_2130969728_0 = 0;
        public static final int attrs_2130969717_2130969728_1 = 1;
        /**
         * Positions 0 and 1 of attrs_2130969009_2130969808, reaching 2130969009 and 2130969808.
         */
        public static final int attrs_2130969009_2130969808_0 = 0;
        public static final int attrs_2130969009_2130969808_1 = 1;
        /**
         * Positions 0 to 6 of attrs_2130969960_2130970024. Indices 0 to 3 reach 2130969960 to
         * 2130969963, and indices 4 to 6 reach 2130970022 to 2130970024.
         */
        public static final int attrs_2130969960_2130970024_0 = 0;
        public static final int attrs_2130969960_2130970024_1 = 1;
        public static final int attrs_2130969960_2130970024_2 = 2;
        public static final int attrs_2130969960_2130970024_3 = 3;
        public static final int attrs_2130969960_2130970024_4 = 4;
        public static final int attrs_2130969960_2130970024_5 = 5;
        public static final int attrs_2130969960_2130970024_6 = 6;
        /**
         * Positions 0 to 4 of attrs_16843958_2130969410. The value 16844159 is at index 2 here but
         * at index 1 of attrs_16842804_2130969410, and 2130969410 is at index 4 here but at index
         * 2 there.
         */
        public static final int attrs_16843958_2130969410_0 = 0;
        public static final int attrs_16843958_2130969410_1 = 1;
        public static final int attrs_16843958_2130969410_2 = 2;
        public static final int attrs_16843958_2130969410_3 = 3;
        public static final int attrs_16843958_2130969410_4 = 4;
        /**
         * Positions 0 to 2 of attrs_16842804_2130969410, reaching 16842804, 16844159 and
         * 2130969410.
         */
        public static final int attrs_16842804_2130969410_0 = 0;
        public static final int attrs_16842804_2130969410_1 = 1;
        public static final int attrs_16842804_2130969410_2 = 2;
        /**
         * Positions 0 to 2 of attrs_2130968663_2130969321. Index 1 reaches 2130968838, which lies
         * between the two values in the array's name.
         */
        public static final int attrs_2130968663_2130969321_0 = 0;
        public static final int attrs_2130968663_2130969321_1 = 1;
        public static final int attrs_2130968663_2130969321_2 = 2;
        /**
         * Positions 0 to 4 of attrs_2130969430_2130969987, reaching 2130969430, 2130969432,
         * 2130969593, 2130969819 and 2130969987 in turn.
         */
        public static final int attrs_2130969430_2130969987_0 = 0;
        public static final int attrs_2130969430_2130969987_1 = 1;
        public static final int attrs_2130969430_2130969987_2 = 2;
        public static final int attrs_2130969430_2130969987_3 = 3;
        public static final int attrs_2130969430_2130969987_4 = 4;
        /**
         * Positions into the 38-entry attrs_16842931_2130970011. Index 4 reaches 2130968728, the
         * first value after four smaller ones; index 29 reaches 2130969508, and index 37 reaches
         * the final 2130970011.
         */
        public static final int attrs_16842931_2130970011_1 = 1;
        public static final int attrs_16842931_2130970011_2 = 2;
        public static final int attrs_16842931_2130970011_3 = 3;
        public static final int attrs_16842931_2130970011_4 = 4;
        public static final int attrs_16842931_2130970011_5 = 5;
        public static final int attrs_16842931_2130970011_6 = 6;
        public static final int attrs_16842931_2130970011_7 = 7;
        public static final int attrs_16842931_2130970011_8 = 8;
        public static final int attrs_16842931_2130970011_9 = 9;
        public static final int attrs_16842931_2130970011_10 = 10;
        public static final int attrs_16842931_2130970011_11 = 11;
        public static final int attrs_16842931_2130970011_12 = 12;
        public static final int attrs_16842931_2130970011_13 = 13;
        public static final int attrs_16842931_2130970011_14 = 14;
        public static final int attrs_16842931_2130970011_15 = 15;
        public static final int attrs_16842931_2130970011_16 = 16;
        public static final int attrs_16842931_2130970011_17 = 17;
        public static final int attrs_16842931_2130970011_18 = 18;
        public static final int attrs_16842931_2130970011_19 = 19;
        public static final int attrs_16842931_2130970011_20 = 20;
        public static final int attrs_16842931_2130970011_21 = 21;
        public static final int attrs_16842931_2130970011_22 = 22;
        public static final int attrs_16842931_2130970011_23 = 23;
        public static final int attrs_16842931_2130970011_24 = 24;
        public static final int attrs_16842931_2130970011_25 = 25;
        public static final int attrs_16842931_2130970011_26 = 26;
        public static final int attrs_16842931_2130970011_27 = 27;
        public static final int attrs_16842931_2130970011_28 = 28;
        public static final int attrs_16842931_2130970011_29 = 29;
        public static final int attrs_16842931_2130970011_32 = 32;
        public static final int attrs_16842931_2130970011_33 = 33;
        public static final int attrs_16842931_2130970011_34 = 34;
        public static final int attrs_16842931_2130970011_35 = 35;
        public static final int attrs_16842931_2130970011_36 = 36;
        public static final int attrs_16842931_2130970011_37 = 37;
        /**
         * Position 0 of attrs_2130969471, whose only entry is 2130969471.
         */
        public static final int attrs_2130969471_0 = 0;
        /**
         * Position 0 of the one-entry attrs_2130969282.
         */
        public static final int attrs_2130969282_0 = 0;
        /**
         * Position 0 of the one-entry attrs_2130968700.
         */
        public static final int attrs_2130968700_0 = 0;
        /**
         * Positions 0 to 9 of attrs_2130968976_2130968986. Indices 0 to 4 reach 2130968976 to
         * 2130968980, and index 5 reaches 2130968982, the value declared as attr_2130968982. From
         * index 5 on, each index equals the value minus 2130968977: for example, 9 reaches
         * 2130968986.
         */
        public static final int attrs_2130968976_2130968986_0 = 0;
        public static final int attrs_2130968976_2130968986_1 = 1;
        public static final int attrs_2130968976_2130968986_2 = 2;
        public static final int attrs_2130968976_2130968986_3 = 3;
        public static final int attrs_2130968976_2130968986_4 = 4;
        public static final int attrs_2130968976_2130968986_5 = 5;
        public static final int attrs_2130968976_2130968986_6 = 6;
        public static final int attrs_2130968976_2130968986_7 = 7;
        public static final int attrs_2130968976_2130968986_8 = 8;
        public static final int attrs_2130968976_2130968986_9 = 9;
        /**
         * Positions into attrs_2130968963_2130969810. Indices 0 to 6 reach 2130968963 to
         * 2130968969, index 9 reaches 2130969809, and index 10 reaches 2130969810.
         */
        public static final int attrs_2130968963_2130969810_0 = 0;
        public static final int attrs_2130968963_2130969810_1 = 1;
        public static final int attrs_2130968963_2130969810_2 = 2;
        public static final int attrs_2130968963_2130969810_3 = 3;
        public static final int attrs_2130968963_2130969810_4 = 4;
        public static final int attrs_2130968963_2130969810_5 = 5;
        public static final int attrs_2130968963_2130969810_6 = 6;
        public static final int attrs_2130968963_2130969810_9 = 9;
        public static final int attrs_2130968963_2130969810_10 = 10;
        /**
         * Positions 2 to 6 of the eight-entry attrs_16843039_2130968975. Index 2 reaches 16843840
         * and index 3 reaches 2130968663. Index 5 reaches 2130968975, the value the array is named
         * after, although 2130969717 and 2130969728 follow it.
         */
        public static final int attrs_16843039_2130968975_2 = 2;
        public static final int attrs_16843039_2130968975_3 = 3;
        public static final int attrs_16843039_2130968975_4 = 4;
        public static final int attrs_16843039_2130968975_5 = 5;
        public static final int attrs_16843039_2130968975_6 = 6;
        /**
         * Positions 0 to 9 of attrs_16843039_2130969728. Index 1 reaches 2130968613, index 6
         * reaches 2130969083, and index 9 reaches 2130969728.
         */
        public static final int attrs_16843039_2130969728_0 = 0;
        public static final int attrs_16843039_2130969728_1 = 1;
        public static final int attrs_16843039_2130969728_2 = 2;
        public static final int attrs_16843039_2130969728_3 = 3;
        public static final int attrs_16843039_2130969728_4 = 4;
        public static final int attrs_16843039_2130969728_5 = 5;
        public static final int attrs_16843039_2130969728_6 = 6;
        public static final int attrs_16843039_2130969728_7 = 7;
        public static final int attrs_16843039_2130969728_8 = 8;
        public static final int attrs_16843039_2130969728_9 = 9;
        /**
         * Position 0 of attrs_2130970107, whose sole entry equals attr_2130970107.
         */
        public static final int attrs_2130970107_0 = 0;
        /**
         * Position 0 of the one-entry attrs_2130969940.
         */
        public static final int attrs_2130969940_0 = 0;
        /**
         * Positions into attrs_16842766_2130969826, the longest array here with 75 entries.
         * Indices 0 to 6 reach the seven smaller values from 16842766 to 16843098, and index 7
         * reaches 2130968733. Index 62 reaches 2130969652, and index 74 reaches the final
         * 2130969826.
         */
        public static final int attrs_16842766_2130969826_0 = 0;
        public static final int attrs_16842766_2130969826_1 = 1;
        public static final int attrs_16842766_2130969826_2 = 2;
        public static final int attrs_16842766_2130969826_3 = 3;
        public static final int attrs_16842766_2130969826_4 = 4;
        public static final int attrs_16842766_2130969826_5 = 5;
        public static final int attrs_16842766_2130969826_6 = 6;
        public static final int attrs_16842766_2130969826_7 = 7;
        public static final int attrs_16842766_2130969826_8 = 8;
        public static final int attrs_16842766_2130969826_9 = 9;
        public static final int attrs_16842766_2130969826_10 = 10;
        public static final int attrs_16842766_2130969826_11 = 11;
        public static final int attrs_16842766_2130969826_12 = 12;
        public static final int attrs_16842766_2130969826_13 = 13;
        public static final int attrs_16842766_2130969826_14 = 14;
        public static final int attrs_16842766_2130969826_15 = 15;
        public static final int attrs_16842766_2130969826_16 = 16;
        public static final int attrs_16842766_2130969826_17 = 17;
        public static final int attrs_16842766_2130969826_18 = 18;
        public static final int attrs_16842766_2130969826_19 = 19;
        public static final int attrs_16842766_2130969826_20 = 20;
        public static final int attrs_16842766_2130969826_21 = 21;
        public static final int attrs_16842766_2130969826_22 = 22;
        public static final int attrs_16842766_2130969826_23 = 23;
        public static final int attrs_16842766_2130969826_24 = 24;
        public static final int attrs_16842766_2130969826_25 = 25;
        public static final int attrs_16842766_2130969826_26 = 26;
        public static final int attrs_16842766_2130969826_27 = 27;
        public static final int attrs_16842766_2130969826_28 = 28;
        public static final int attrs_16842766_2130969826_29 = 29;
        public static final int attrs_16842766_2130969826_30 = 30;
        public static final int attrs_16842766_2130969826_31 = 31;
        public static final int attrs_16842766_2130969826_32 = 32;
        public static final int attrs_16842766_2130969826_33 = 33;
        public static final int attrs_16842766_2130969826_34 = 34;
        public static final int attrs_16842766_2130969826_35 = 35;
        public static final int attrs_16842766_2130969826_36 = 36;
        public static final int attrs_16842766_2130969826_37 = 37;
        public static final int attrs_16842766_2130969826_38 = 38;
        public static final int attrs_16842766_2130969826_39 = 39;
        public static final int attrs_16842766_2130969826_40 = 40;
        public static final int attrs_16842766_2130969826_41 = 41;
        public static final int attrs_16842766_2130969826_42 = 42;
        public static final int attrs_16842766_2130969826_43 = 43;
        public static final int attrs_16842766_2130969826_44 = 44;
        public static final int attrs_16842766_2130969826_45 = 45;
        public static final int attrs_16842766_2130969826_46 = 46;
        public static final int attrs_16842766_2130969826_47 = 47;
        public static final int attrs_16842766_2130969826_48 = 48;
        public static final int attrs_16842766_2130969826_49 = 49;
        public static final int attrs_16842766_2130969826_50 = 50;
        public static final int attrs_16842766_2130969826_51 = 51;
        public static final int attrs_16842766_2130969826_52 = 52;
        public static final int attrs_16842766_2130969826_53 = 53;
        public static final int attrs_16842766_2130969826_54 = 54;
        public static final int attrs_16842766_2130969826_55 = 55;
        public static final int attrs_16842766_2130969826_56 = 56;
        public static final int attrs_16842766_2130969826_57 = 57;
        public static final int attrs_16842766_2130969826_58 = 58;
        public static final int attrs_16842766_2130969826_59 = 59;
        public static final int attrs_16842766_2130969826_60 = 60;
        public static final int attrs_16842766_2130969826_61 = 61;
        public static final int attrs_16842766_2130969826_62 = 62;
        public static final int attrs_16842766_2130969826_65 = 65;
        public static final int attrs_16842766_2130969826_66 = 66;
        public static final int attrs_16842766_2130969826_67 = 67;
        public static final int attrs_16842766_2130969826_68 = 68;
        public static final int attrs_16842766_2130969826_69 = 69;
        public static final int attrs_16842766_2130969826_70 = 70;
        public static final int attrs_16842766_2130969826_71 = 71;
        public static final int attrs_16842766_2130969826_72 = 72;
        public static final int attrs_16842766_2130969826_73 = 73;
        public static final int attrs_16842766_2130969826_74 = 74;
        /**
         * Positions 0 to 2 of attrs_16842804_2130969101, reaching 16842804, 2130969100 and
         * 2130969101.
         */
        public static final int attrs_16842804_2130969101_0 = 0;
        public static final int attrs_16842804_2130969101_1 = 1;
        public static final int attrs_16842804_2130969101_2 = 2;
        /**
         * Positions 0 to 8 of attrs_16842804_2130969745. Indices 0 to 6 reach the seven smaller
         * values from 16842804 to 16843087, index 7 reaches 2130968663, and index 8 reaches
         * 2130969745.
         */
        public static final int attrs_16842804_2130969745_0 = 0;
        public static final int attrs_16842804_2130969745_1 = 1;
        public static final int attrs_16842804_2130969745_2 = 2;
        public static final int attrs_16842804_2130969745_3 = 3;
        public static final int attrs_16842804_2130969745_4 = 4;
        public static final int attrs_16842804_2130969745_5 = 5;
        public static final int attrs_16842804_2130969745_6 = 6;
        public static final int attrs_16842804_2130969745_7 = 7;
        public static final int attrs_16842804_2130969745_8 = 8;
        /**
         * Each array below is a static final field filled when styleable is initialised, and its
         * entries are in strictly ascending order. The first entry is thus the smallest and the
         * last the largest: here 16842964 and 2130969806, with the three smaller values 16842964,
         * 16843919 and 16844096 first. An index constant points at the right entry only while
         * every entry before it stays in place.
         */
        public static final int[] attrs_16842964_2130969806 = new int[]{16842964, 16843919, 16844096, 2130969083,
                2130969114, 2130969406, 2130969407, 2130969408, 2130969806};
        /**
         * Four entries, each also declared in attr: 2130969797, 2130969798, 2130969802 and
         * 2130969803, at positions 0 to 3.
         */
        public static final int[] attrs_2130969797_2130969803 = new int[]{2130969797, 2130969798, 2130969802,
                2130969803};
        /**
         * Three consecutive values, read through the index constants ending in _0, _1 and _2.
         */
        public static final int[] attrs_2130969402_2130969404 = new int[]{2130969402, 2130969403, 2130969404};
        /**
         * Twenty-eight entries. The run 2130968665 to 2130968670 fills positions 2 to 7, and the
         * run 2130968672 to 2130968682 fills positions 8 to 18.
         */
        public static final int[] attrs_2130968642_2130970087 = new int[]{2130968642, 2130968655, 2130968665,
                2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674,
                2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682,
                2130969246, 2130969247, 2130969330, 2130969499, 2130969503, 2130969600, 2130969602, 2130970086,
                2130970087};
        /**
         * Sixteen entries: one smaller value at position 0, followed by fifteen larger ones that
         * index constants 1 to 15 reach.
         */
        public static final int[] attrs_16843065_2130970106 = new int[]{16843065, 2130969229, 2130969270,
                2130969273, 2130969279, 2130969513, 2130969741, 2130969743, 2130970017, 2130970020, 2130970037,
                2130970096, 2130970102, 2130970104, 2130970105, 2130970106};
        /**
         * Seventeen entries. 2130969083 at position 2 comes before the consecutive run 2130969148
         * to 2130969154 at positions 3 to 9.
         */
        public static final int[] attrs_2130968619_2130969686 = new int[]{2130968619, 2130968663, 2130969083,
                2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969233,
                2130969509, 2130969593, 2130969614, 2130969616, 2130969617, 2130969686};
        /**
         * Five entries, ending with 2130969717 and 2130969728 at positions 3 and 4.
         */
        public static final int[] attrs_16843072_2130969728 = new int[]{16843072, 2130968930, 2130969292,
                2130969717, 2130969728};
        /**
         * Twenty-five entries: three smaller values at positions 0 to 2, then 2130968663, then the
         * runs 2130968694 to 2130968699 and 2130968701 to 2130968704. Eleven more values follow,
         * ending at 2130969740.
         */
        public static final int[] attrs_16843039_2130969740 = new int[]{16843039, 16843040, 16843840, 2130968663,
                2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968701, 2130968702,
                2130968703, 2130968704, 2130969218, 2130969436, 2130969438, 2130969439, 2130969614, 2130969616,
                2130969617, 2130969621, 2130969717, 2130969728, 2130969740};
        public static final int[] attrs_2130968772_2130968782 = new int[]{2130968772, 2130968773, 2130968774,
                2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782};
        /**
         * Forty-two entries, with seven smaller values first. 2130969717 and 2130969728 sit at
         * positions 37 and 38, just before 2130969746.
         */
        public static final int[] attrs_16842804_2130969950 = new int[]{16842804, 16842901, 16842904, 16842923,
                16843039, 16843087, 16843237, 2130968792, 2130968793, 2130968797, 2130968798, 2130968801,
                2130968802, 2130968803, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810,
                2130968811, 2130968816, 2130968817, 2130968818, 2130968820, 2130968840, 2130968841, 2130968842,
                2130968843, 2130968844, 2130968845, 2130968846, 2130969102, 2130969230, 2130969250, 2130969255,
                2130969690, 2130969717, 2130969728, 2130969746, 2130969935, 2130969950};
        /**
         * Seven entries: 2130968791, then the run 2130968812 to 2130968814 at positions 1 to 3,
         * then 2130969714, 2130969768 and 2130969769.
         */
        public static final int[] attrs_2130968791_2130969769 = new int[]{2130968791, 2130968812, 2130968813,
                2130968814, 2130969714, 2130969768, 2130969769};
        public static final int[] attrs_2130969269_2130969278 = new int[]{2130969269, 2130969272, 2130969274,
                2130969276, 2130969278};
        public static final int[] attrs_2130968836_2130968839 = new int[]{2130968836, 2130968839};
        public static final int[] attrs_2130968837_2130969715 = new int[]{2130968837, 2130969471, 2130969715};
        /**
         * Thirty-three entries. The run 2130969125 to 2130969135 covers positions 7 to 17, so
         * attrs_2130968852_2130970003_12 reaches 2130969130.
         */
        public static final int[] attrs_2130968852_2130970003 = new int[]{2130968852, 2130968853, 2130968854,
                2130968855, 2130968856, 2130968857, 2130968970, 2130969125, 2130969126, 2130969127, 2130969128,
                2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969147,
                2130969213, 2130969502, 2130969698, 2130969700, 2130969807, 2130969818, 2130969820, 2130969986,
                2130969988, 2130969989, 2130969996, 2130969997, 2130970000, 2130970003};
        public static final int[] attrs_2130969340_2130969341 = new int[]{2130969340, 2130969341};
        /**
         * Three entries, 2130968663, 2130969614 and 2130969621. The last two also appear in
         * attrs_2130969433_2130969621, at positions 4 and 8.
         */
        public static final int[] attrs_2130968663_2130969621 = new int[]{2130968663, 2130969614, 2130969621};
        /**
         * Seven entries, with 2130969083 at position 1 and 2130969759 last, at position 6.
         */
        public static final int[] attrs_2130968851_2130969759 = new int[]{2130968851, 2130969083, 2130969137,
                2130969138, 2130969230, 2130969746, 2130969759};
        public static final int[] attrs_2130968692_2130968693 = new int[]{2130968692, 2130968693};
        /**
         * Seventeen entries with one smaller value first; 2130968663 and 2130968664 sit at
         * positions 1 and 2.
         */
        public static final int[] attrs_16842766_2130970080 = new int[]{16842766, 2130968663, 2130968664,
                2130968725, 2130969083, 2130969102, 2130969155, 2130969156, 2130969230, 2130969248, 2130969501,
                2130969654, 2130969690, 2130969717, 2130969728, 2130969746, 2130970080};
        /**
         * One entry. Each single-entry array here holds exactly the value it is named after.
         */
        public static final int[] attrs_2130968692 = new int[]{2130968692};
        /**
         * Five entries: 2130968663, followed by 2130969433, 2130969436, 2130969438 and 2130969439,
         * the same four values that open attrs_2130969433_2130969621.
         */
        public static final int[] attrs_2130968663_2130969439 = new int[]{2130968663, 2130969433, 2130969436,
                2130969438, 2130969439};
        public static final int[] attrs_2130969243_2130969411 = new int[]{2130969243, 2130969411};
        public static final int[] attrs_16843017_2130969215 = new int[]{16843017, 16843264, 2130969215};
        /**
         * Nine entries. Positions 4 to 6 hold 2130969614, 2130969616 and 2130969617, values that
         * also sit at positions 18 to 20 of attrs_16843039_2130969740.
         */
        public static final int[] attrs_2130969433_2130969621 = new int[]{2130969433, 2130969436, 2130969438,
                2130969439, 2130969614, 2130969616, 2130969617, 2130969619, 2130969621};
        public static final int[] attrs_2130969268_2130970036 = new int[]{2130969268, 2130969275, 2130970033,
                2130970035, 2130970036};
        /**
         * Five entries: 2130968937, 2130968938, 2130968953, 2130969273 and 2130969278. The last
         * value is also the last entry of attrs_2130969269_2130969278.
         */
        public static final int[] attrs_2130968937_2130969278 = new int[]{2130968937, 2130968938, 2130968953,
                2130969273, 2130969278};
        public static final int[] attrs_2130968656_2130968663 = new int[]{2130968656, 2130968657, 2130968658,
                2130968659, 2130968663};
        /**
         * Six consecutive values, 2130969440 to 2130969445, so a position here equals the value
         * minus 2130969440.
         */
        public static final int[] attrs_2130969440_2130969445 = new int[]{2130969440, 2130969441, 2130969442,
                2130969443, 2130969444, 2130969445};
        public static final int[] attrs_16843296_2130969766 = new int[]{16843296, 16843916, 2130969075,
                2130969763, 2130969764, 2130969765, 2130969766};
        /**
         * Twenty-four entries. Seven smaller values fill positions 0 to 6, and 2130968663 follows
         * at position 7.
         */
        public static final int[] attrs_16842964_2130970002 = new int[]{16842964, 16843014, 16843191, 16843192,
                16843193, 16843194, 16843237, 2130968663, 2130968664, 2130968981, 2130969083, 2130969249,
                2130969251, 2130969253, 2130969254, 2130969256, 2130969257, 2130969610, 2130969690, 2130969717,
                2130969728, 2130969809, 2130969810, 2130970002};
        public static final int[] attrs_16842766_2130969728 = new int[]{16842766, 16843027, 2130968759,
                2130969281, 2130969717, 2130969728};
        public static final int[] attrs_16842766_2130969769 = new int[]{16842766, 16843027, 2130968790,
                2130969281, 2130969714, 2130969717, 2130969728, 2130969769};
        /**
         * Eleven entries. The run 2130969010 to 2130969013 fills positions 2 to 5, and the run
         * 2130970118 to 2130970120 fills positions 8 to 10.
         */
        public static final int[] attrs_16843277_2130970120 = new int[]{16843277, 2130968663, 2130969010,
                2130969011, 2130969012, 2130969013, 2130969599, 2130969673, 2130970118, 2130970119, 2130970120};
        public static final int[] attrs_16843191_2130969317 = new int[]{16843191, 16843192, 16843193, 16843194,
                2130969289, 2130969303, 2130969304, 2130969311, 2130969312, 2130969317};
        /**
         * Thirteen entries. 2130969717 and 2130969728 at positions 8 and 9 come before 2130969799
         * at position 10, so here the pair is not at the end.
         */
        public static final int[] attrs_16843237_2130969810 = new int[]{16843237, 2130968767, 2130968792,
                2130968794, 2130968795, 2130968796, 2130968797, 2130969690, 2130969717, 2130969728, 2130969799,
                2130969809, 2130969810};
        public static final int[] attrs_16843015_2130970082 = new int[]{16843015, 2130968751, 2130968753,
                2130968755, 2130968756, 2130968762, 2130968783, 2130968799, 2130969103, 2130969110, 2130970082};
        public static final int[] attrs_2130969800_2130969801 = new int[]{2130969800, 2130969801};
        public static final int[] attrs_2130969040_2130969332 = new int[]{2130969040, 2130969042, 2130969043,
                2130969045, 2130969332};
        public static final int[] attrs_2130968762_2130970082 = new int[]{2130968762, 2130970082};
        public static final int[] attrs_2130969717_2130969728 = new int[]{2130969717, 2130969728};
        public static final int[] attrs_2130969009_2130969808 = new int[]{2130969009, 2130969808};
        public static final int[] attrs_2130969960_2130970024 = new int[]{2130969960, 2130969961, 2130969962,
                2130969963, 2130970022, 2130970023, 2130970024};
        public static final int[] attrs_16843958_2130969410 = new int[]{16843958, 16844144, 16844159, 2130969211,
                2130969410};
        public static final int[] attrs_16842804_2130969410 = new int[]{16842804, 16844159, 2130969410};
        public static final int[] attrs_2130968663_2130969321 = new int[]{2130968663, 2130968838, 2130969321};
        public static final int[] attrs_2130969430_2130969987 = new int[]{2130969430, 2130969432, 2130969593,
                2130969819, 2130969987};
        /**
         * Twelve entries ending in 2130969717 at position 11. Three smaller values occupy
         * positions 0 to 2, and the run 2130969115 to 2130969119 fills positions 3 to 7.
         */
        public static final int[] attrs_16843093_2130969717 = new int[]{16843093, 16843097, 16843173, 2130969115,
                2130969116, 2130969117, 2130969118, 2130969119, 2130969122, 2130969136, 2130969434, 2130969717};
        /**
         * Twenty-four entries, from 2130968615 at position 0 to 2130969508 at position 23.
         * 2130969317 sits at position 18; the same value closes attrs_16843191_2130969317 at
         * position 9.
         */
        public static final int[] attrs_2130968615_2130969508 = new int[]{2130968615, 2130968663, 2130969083,
                2130969244, 2130969245, 2130969252, 2130969287, 2130969288, 2130969290, 2130969293, 2130969295,
                2130969296, 2130969300, 2130969301, 2130969302, 2130969314, 2130969315, 2130969316, 2130969317,
                2130969325, 2130969326, 2130969329, 2130969506, 2130969508};
        /**
         * Eighteen entries. Positions 11 to 13 hold 2130969614, 2130969619 and 2130969621, and
         * positions 15 and 16 hold 2130969717 and 2130969728.
         */
        public static final int[] attrs_2130968850_2130969816 = new int[]{2130968850, 2130968962, 2130969114,
                2130969121, 2130969123, 2130969124, 2130969222, 2130969223, 2130969298, 2130969310, 2130969510,
                2130969614, 2130969619, 2130969621, 2130969701, 2130969717, 2130969728, 2130969816};
        /**
         * Thirty-eight entries. 2130969717 and 2130969728 fill positions 30 and 31, and the run
         * 2130969812 to 2130969815 fills positions 33 to 36.
         */
        public static final int[] attrs_16842931_2130970011 = new int[]{16842931, 16842964, 16842973, 16843039,
                2130968728, 2130969042, 2130969043, 2130969073, 2130969083, 2130969099, 2130969222, 2130969288,
                2130969291, 2130969294, 2130969295, 2130969296, 2130969297, 2130969302, 2130969303, 2130969304,
                2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969313, 2130969315, 2130969317,
                2130969318, 2130969508, 2130969717, 2130969728, 2130969795, 2130969812, 2130969813, 2130969814,
                2130969815, 2130970011};
        public static final int[] attrs_2130969471 = new int[]{2130969471};
        /**
         * Two entries, 2130969514 at position 0 and 2130970085 at position 1.
         */
        public static final int[] attrs_2130969514_2130970085 = new int[]{2130969514, 2130970085};
        public static final int[] attrs_2130969282 = new int[]{2130969282};
        public static final int[] attrs_2130968700 = new int[]{2130968700};
        /**
         * Seventeen entries, with four smaller values at positions 0 to 3. 2130969809 and
         * 2130969810 sit at positions 13 and 14.
         */
        public static final int[] attrs_16842804_2130969985 = new int[]{16842804, 16843039, 16843087, 16843088,
                2130968663, 2130969023, 2130969025, 2130969083, 2130969214, 2130969231, 2130969406, 2130969407,
                2130969593, 2130969809, 2130969810, 2130969932, 2130969985};
        /**
         * Twenty-nine entries: seven smaller values at positions 0 to 6, then twenty-two larger
         * ones ending in 2130970094 at position 28.
         */
        public static final int[] attrs_16842804_2130970094 = new int[]{16842804, 16842970, 16843039, 16843087,
                16843088, 16843296, 16843364, 2130968629, 2130968630, 2130968645, 2130968653, 2130968663,
                2130968840, 2130968929, 2130969024, 2130969219, 2130969222, 2130969231, 2130969258, 2130969333,
                2130969669, 2130969670, 2130969707, 2130969708, 2130969709, 2130969817, 2130969827, 2130970081,
                2130970094};
        public static final int[] attrs_2130968976_2130968986 = new int[]{2130968976, 2130968977, 2130968978,
                2130968979, 2130968980, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986};
        public static final int[] attrs_2130968963_2130969810 = new int[]{2130968963, 2130968964, 2130968965,
                2130968966, 2130968967, 2130968968, 2130968969, 2130969717, 2130969728, 2130969809, 2130969810};
        /**
         * Eight entries. The largest value, 2130969728, is the last entry at position 7, while
         * 2130968975 from the name sits at position 5.
         */
        public static final int[] attrs_16843039_2130968975 = new int[]{16843039, 16843040, 16843840, 2130968663,
                2130968694, 2130968975, 2130969717, 2130969728};
        /**
         * Forty-one entries: six smaller values at positions 0 to 5, then 2130968784 at position
         * 6. The final entry, 2130970036, is at position 40.
         */
        public static final int[] attrs_16842766_2130970036 = new int[]{16842766, 16842788, 16842948, 16843078,
                16843486, 16843487, 2130968784, 2130969220, 2130969221, 2130969324, 2130969327, 2130969515,
                2130969957, 2130969958, 2130969959, 2130969964, 2130969965, 2130969966, 2130969970, 2130969971,
                2130969972, 2130969973, 2130969974, 2130969978, 2130969979, 2130969980, 2130969981, 2130970017,
                2130970018, 2130970019, 2130970021, 2130970025, 2130970026, 2130970027, 2130970028, 2130970029,
                2130970030, 2130970031, 2130970032, 2130970034, 2130970036};
        public static final int[] attrs_2130969772_2130969774 = new int[]{2130969772, 2130969773, 2130969774};
        public static final int[] attrs_16843039_2130969728 = new int[]{16843039, 2130968613, 2130968633,
                2130968660, 2130968663, 2130968664, 2130969083, 2130969497, 2130969717, 2130969728};
        public static final int[] attrs_2130970107 = new int[]{2130970107};
        /**
         * One entry, 2130970082, which is also the last entry of both attrs_16843015_2130970082
         * and attrs_2130968762_2130970082.
         */
        public static final int[] attrs_2130970082 = new int[]{2130970082};
        /**
         * Three entries, each smaller than every attr constant: 16842754, 16842994 and 16843087.
         */
        public static final int[] attrs_16842754_16843087 = new int[]{16842754, 16842994, 16843087};
        /**
         * Twenty-seven entries from 2130969834 to 2130969869, mostly consecutive with some gaps.
         * 2130969850 sits at position 12, which shows that a position has to be counted rather
         * than taken from the value.
         */
        public static final int[] attrs_2130969834_2130969869 = new int[]{2130969834, 2130969836, 2130969838,
                2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846,
                2130969847, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856,
                2130969857, 2130969858, 2130969859, 2130969863, 2130969864, 2130969866, 2130969868, 2130969869};
        public static final int[] attrs_2130969940 = new int[]{2130969940};
        /**
         * Seventy-five entries, the largest array here. 2130969717 and 2130969728 sit at positions
         * 63 and 64, between 2130969652 and 2130969788.
         */
        public static final int[] attrs_16842766_2130969826 = new int[]{16842766, 16842906, 16843039, 16843071,
                16843088, 16843095, 16843098, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737,
                2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968987, 2130968988,
                2130968989, 2130968990, 2130968991, 2130968992, 2130968996, 2130968997, 2130969091, 2130969092,
                2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969104, 2130969105,
                2130969106, 2130969107, 2130969108, 2130969109, 2130969111, 2130969112, 2130969120, 2130969225,
                2130969226, 2130969227, 2130969228, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
                2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969638, 2130969639, 2130969640,
                2130969650, 2130969651, 2130969652, 2130969717, 2130969728, 2130969788, 2130969789, 2130969790,
                2130969791, 2130969792, 2130969793, 2130969794, 2130969824, 2130969825, 2130969826};
        public static final int[] attrs_16842804_2130969101 = new int[]{16842804, 2130969100, 2130969101};
        public static final int[] attrs_16842804_2130969745 = new int[]{16842804, 16842904, 16842965, 16842998,
                16843071, 16843072, 16843087, 2130968663, 2130969745};
    }

    /**
     * Declares no constants, like bool and interpolator.
     */
    public static final class xml {
    }

}
