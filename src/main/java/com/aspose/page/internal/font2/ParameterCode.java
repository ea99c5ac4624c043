/*
 * Defines a fixed set of ParameterCode instances, each wrapping one int that getCode returns. The
 * codes are 0 through 94 and 128 through 150. The constructor is private, so these constants are
 * the only instances. Each code has exactly one object, so comparing with == gives the same answer
 * as comparing getCode values. The class has no lookup from an int back to its instance and does
 * not override equals, hashCode or toString.
 */
package com.aspose.page.internal.font2;

public final class ParameterCode
{
    private int code;
    /**
     * Kept private so no code outside can create another instance with a duplicate or out-of-set
     * code.
     */
    private ParameterCode(int code) { this.code = code; }
    
    public static final ParameterCode code0 = new ParameterCode(0);
    public static final ParameterCode code1 = new ParameterCode(1);
    public static final ParameterCode code2 = new ParameterCode(2);
    public static final ParameterCode code3 = new ParameterCode(3);
    public static final ParameterCode code4 = new ParameterCode(4);
    public static final ParameterCode code5 = new ParameterCode(5);
    public static final ParameterCode code6 = new ParameterCode(6);
    public static final ParameterCode code7 = new ParameterCode(7);
    public static final ParameterCode code8 = new ParameterCode(8);
    public static final ParameterCode code9 = new ParameterCode(9);
    public static final ParameterCode code10 = new ParameterCode(10);
    public static final ParameterCode code11 = new ParameterCode(11);
    public static final ParameterCode code12 = new ParameterCode(12);
    public static final ParameterCode code13 = new ParameterCode(13);
    public static final ParameterCode code14 = new ParameterCode(14);
    public static final ParameterCode code15 = new ParameterCode(15);
    public static final ParameterCode code16 = new ParameterCode(16);
    public static final ParameterCode code17 = new ParameterCode(17);
    public static final ParameterCode code18 = new ParameterCode(18);
    public static final ParameterCode code19 = new ParameterCode(19);
    public static final ParameterCode code20 = new ParameterCode(20);
    public static final ParameterCode code21 = new ParameterCode(21);
    public static final ParameterCode code22 = new ParameterCode(22);
    public static final ParameterCode code23 = new ParameterCode(23);
    public static final ParameterCode code24 = new ParameterCode(24);
    public static final ParameterCode code25 = new ParameterCode(25);
    public static final ParameterCode code26 = new ParameterCode(26);
    public static final ParameterCode code27 = new ParameterCode(27);
    public static final ParameterCode code28 = new ParameterCode(28);
    public static final ParameterCode code29 = new ParameterCode(29);
    public static final ParameterCode code30 = new ParameterCode(30);
    public static final ParameterCode code31 = new ParameterCode(31);
    public static final ParameterCode code32 = new ParameterCode(32);
    public static final ParameterCode code33 = new ParameterCode(33);
    public static final ParameterCode code34 = new ParameterCode(34);
    public static final ParameterCode code35 = new ParameterCode(35);
    public static final ParameterCode code36 = new ParameterCode(36);
    public static final ParameterCode code37 = new ParameterCode(37);
    public static final ParameterCode code38 = new ParameterCode(38);
    public static final ParameterCode code39 = new ParameterCode(39);
    public static final ParameterCode code40 = new ParameterCode(40);
    public static final ParameterCode code41 = new ParameterCode(41);
    public static final ParameterCode code42 = new ParameterCode(42);
    public static final ParameterCode code43 = new ParameterCode(43);
    public static final ParameterCode code44 = new ParameterCode(44);
    public static final ParameterCode code45 = new ParameterCode(45);
    public static final ParameterCode code46 = new ParameterCode(46);
    public static final ParameterCode code47 = new ParameterCode(47);
    public static final ParameterCode code48 = new ParameterCode(48);
    public static final ParameterCode code49 = new ParameterCode(49);
    public static final ParameterCode code50 = new ParameterCode(50);
    public static final ParameterCode code51 = new ParameterCode(51);
    public static final ParameterCode code52 = new ParameterCode(52);
    public static final ParameterCode code53 = new ParameterCode(53);
    public static final ParameterCode code54 = new ParameterCode(54);
    public static final ParameterCode code55 = new ParameterCode(55);
    public static final ParameterCode code56 = new ParameterCode(56);
    public static final ParameterCode code57 = new ParameterCode(57);
    public static final ParameterCode code58 = new ParameterCode(58);
    public static final ParameterCode code59 = new ParameterCode(59);
    public static final ParameterCode code60 = new ParameterCode(60);
    public static final ParameterCode code61 = new ParameterCode(61);
    public static final ParameterCode code62 = new ParameterCode(62);
    public static final ParameterCode code63 = new ParameterCode(63);
    public static final ParameterCode code64 = new ParameterCode(64);
    public static final ParameterCode code65 = new ParameterCode(65);
    public static final ParameterCode code66 = new ParameterCode(66);
    public static final ParameterCode code67 = new ParameterCode(67);
    public static final ParameterCode code68 = new ParameterCode(68);
    public static final ParameterCode code69 = new ParameterCode(69);
    public static final ParameterCode code70 = new ParameterCode(70);
    public static final ParameterCode code71 = new ParameterCode(71);
    public static final ParameterCode code72 = new ParameterCode(72);
    public static final ParameterCode code73 = new ParameterCode(73);
    public static final ParameterCode code74 = new ParameterCode(74);
    public static final ParameterCode code75 = new ParameterCode(75);
    public static final ParameterCode code76 = new ParameterCode(76);
    public static final ParameterCode code77 = new ParameterCode(77);
    public static final ParameterCode code78 = new ParameterCode(78);
    public static final ParameterCode code79 = new ParameterCode(79);
    public static final ParameterCode code80 = new ParameterCode(80);
    public static final ParameterCode code81 = new ParameterCode(81);
    public static final ParameterCode code82 = new ParameterCode(82);
    public static final ParameterCode code83 = new ParameterCode(83);
    public static final ParameterCode code84 = new ParameterCode(84);
    public static final ParameterCode code85 = new ParameterCode(85);
    public static final ParameterCode code86 = new ParameterCode(86);
    public static final ParameterCode code87 = new ParameterCode(87);
    public static final ParameterCode code88 = new ParameterCode(88);
    public static final ParameterCode code89 = new ParameterCode(89);
    public static final ParameterCode code90 = new ParameterCode(90);
    public static final ParameterCode code91 = new ParameterCode(91);
    public static final ParameterCode code92 = new ParameterCode(92);
    public static final ParameterCode code93 = new ParameterCode(93);
    public static final ParameterCode code94 = new ParameterCode(94);
    /**
     * The values jump from 94 to 128; codes 95 through 127 have no constant.
     */
    public static final ParameterCode code128 = new ParameterCode(128);
    public static final ParameterCode code129 = new ParameterCode(129);
    public static final ParameterCode code130 = new ParameterCode(130);
    public static final ParameterCode code131 = new ParameterCode(131);
    public static final ParameterCode code132 = new ParameterCode(132);
    public static final ParameterCode code133 = new ParameterCode(133);
    public static final ParameterCode code134 = new ParameterCode(134);
    public static final ParameterCode code135 = new ParameterCode(135);
    public static final ParameterCode code136 = new ParameterCode(136);
    public static final ParameterCode code137 = new ParameterCode(137);
    public static final ParameterCode code138 = new ParameterCode(138);
    public static final ParameterCode code139 = new ParameterCode(139);
    public static final ParameterCode code140 = new ParameterCode(140);
    public static final ParameterCode code141 = new ParameterCode(141);
    public static final ParameterCode code142 = new ParameterCode(142);
    public static final ParameterCode code143 = new ParameterCode(143);
    public static final ParameterCode code144 = new ParameterCode(144);
    public static final ParameterCode code145 = new ParameterCode(145);
    public static final ParameterCode code146 = new ParameterCode(146);
    public static final ParameterCode code147 = new ParameterCode(147);
    public static final ParameterCode code148 = new ParameterCode(148);
    public static final ParameterCode code149 = new ParameterCode(149);
    public static final ParameterCode code150 = new ParameterCode(150);

    /**
     * The wrapped number, for example 128 for code128.
     */
    public int getCode() { return this.code; }
}
