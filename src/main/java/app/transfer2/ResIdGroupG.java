/*
 * Holds only public static final int constants and no behavior. Each has a constant initializer,
 * so each is a compile-time constant: javac copies the value into every class that reads it. A
 * changed value here therefore reaches a reader only when that reader is recompiled. The same
 * property lets any of them serve as a switch case label or an annotation value. By name, the
 * constants form an uppercase series and a Lower-prefixed series, each letter appearing plain or
 * with a 0 or 1 suffix.
 */
package app.transfer2;

/**
 * The class is final but declares no constructor, so Java supplies a public no-argument one. An
 * instance would carry no state, since every member is static.
 */
public final class ResIdGroupG {
    /**
     * The uppercase series has three forms per letter: plain, a 0 suffix and a 1 suffix. Letters A
     * through J have all three.
     */
    public static final int resIdA = 2131362618;

    public static final int resIdA0 = 2131362683;

    public static final int resIdA1 = 2131363082;

    public static final int resIdB = 2131362619;

    public static final int resIdB0 = 2131362684;

    public static final int resIdB1 = 2131363084;

    public static final int resIdC = 2131362620;

    public static final int resIdC0 = 2131362685;

    public static final int resIdC1 = 2131363085;

    public static final int resIdD = 2131362621;

    public static final int resIdD0 = 2131362686;

    public static final int resIdD1 = 2131363086;

    public static final int resIdE = 2131362622;

    public static final int resIdE0 = 2131362687;

    public static final int resIdE1 = 2131363087;

    public static final int resIdF = 2131362623;

    public static final int resIdF0 = 2131362689;

    public static final int resIdF1 = 2131363088;

    public static final int resIdG = 2131362625;

    public static final int resIdG0 = 2131362693;

    public static final int resIdG1 = 2131363089;

    public static final int resIdH = 2131362626;

    public static final int resIdH0 = 2131362762;

    public static final int resIdH1 = 2131363090;

    public static final int resIdI = 2131362627;

    public static final int resIdI0 = 2131362763;

    public static final int resIdI1 = 2131363092;

    public static final int resIdJ = 2131362628;

    public static final int resIdJ0 = 2131362765;

    public static final int resIdJ1 = 2131363094;

    /**
     * From K through Z the uppercase series has only the plain and 0-suffixed forms; no 1-suffixed
     * constant exists for these letters.
     */
    public static final int resIdK = 2131362629;

    public static final int resIdK0 = 2131362789;

    public static final int resIdL = 2131362630;

    public static final int resIdL0 = 2131362791;

    public static final int resIdM = 2131362631;

    public static final int resIdM0 = 2131362792;

    public static final int resIdN = 2131362634;

    public static final int resIdN0 = 2131362793;

    public static final int resIdO = 2131362635;

    public static final int resIdO0 = 2131362805;

    public static final int resIdP = 2131362636;

    public static final int resIdP0 = 2131362808;

    public static final int resIdQ = 2131362637;

    public static final int resIdQ0 = 2131362809;

    public static final int resIdR = 2131362638;

    public static final int resIdR0 = 2131362810;

    public static final int resIdS = 2131362639;

    public static final int resIdS0 = 2131362811;

    public static final int resIdT = 2131362640;

    public static final int resIdT0 = 2131362812;

    public static final int resIdU = 2131362641;

    public static final int resIdU0 = 2131362813;

    public static final int resIdV = 2131362643;

    public static final int resIdV0 = 2131362890;

    public static final int resIdW = 2131362644;

    public static final int resIdW0 = 2131362891;

    public static final int resIdX = 2131362645;

    public static final int resIdX0 = 2131362892;

    public static final int resIdY = 2131362647;

    public static final int resIdY0 = 2131362893;

    public static final int resIdZ = 2131362648;

    public static final int resIdZ0 = 2131362894;

    /**
     * Every letter from A through Z in the Lower-prefixed series has all three forms: plain, 0 and
     * 1. Name order does not follow value order across the series. For example, resIdLowerA
     * (2131361842) is smaller than resIdA (2131362618), so refer to these constants by name only.
     */
    public static final int resIdLowerA = 2131361842;

    public static final int resIdLowerA0 = 2131362649;

    public static final int resIdLowerA1 = 2131362895;

    public static final int resIdLowerB = 2131361843;

    public static final int resIdLowerB0 = 2131362650;

    public static final int resIdLowerB1 = 2131362969;

    public static final int resIdLowerC = 2131361844;

    public static final int resIdLowerC0 = 2131362651;

    public static final int resIdLowerC1 = 2131362970;

    public static final int resIdLowerD = 2131361845;

    public static final int resIdLowerD0 = 2131362652;

    public static final int resIdLowerD1 = 2131362971;

    public static final int resIdLowerE = 2131361888;

    public static final int resIdLowerE0 = 2131362653;

    public static final int resIdLowerE1 = 2131362972;

    public static final int resIdLowerF = 2131361891;

    public static final int resIdLowerF0 = 2131362654;

    public static final int resIdLowerF1 = 2131362973;

    public static final int resIdLowerG = 2131361914;

    public static final int resIdLowerG0 = 2131362655;

    public static final int resIdLowerG1 = 2131362974;

    public static final int resIdLowerH = 2131361915;

    public static final int resIdLowerH0 = 2131362657;

    public static final int resIdLowerH1 = 2131362975;

    public static final int resIdLowerI = 2131361916;

    public static final int resIdLowerI0 = 2131362658;

    public static final int resIdLowerI1 = 2131363016;

    public static final int resIdLowerJ = 2131361917;

    public static final int resIdLowerJ0 = 2131362659;

    public static final int resIdLowerJ1 = 2131363063;

    public static final int resIdLowerK = 2131361918;

    public static final int resIdLowerK0 = 2131362660;

    public static final int resIdLowerK1 = 2131363064;

    public static final int resIdLowerL = 2131362162;

    public static final int resIdLowerL0 = 2131362663;

    public static final int resIdLowerL1 = 2131363065;

    public static final int resIdLowerM = 2131362202;

    public static final int resIdLowerM0 = 2131362668;

    public static final int resIdLowerM1 = 2131363066;

    public static final int resIdLowerN = 2131362453;

    public static final int resIdLowerN0 = 2131362669;

    public static final int resIdLowerN1 = 2131363067;

    public static final int resIdLowerO = 2131362455;

    public static final int resIdLowerO0 = 2131362670;

    public static final int resIdLowerO1 = 2131363068;

    public static final int resIdLowerP = 2131362456;

    public static final int resIdLowerP0 = 2131362671;

    public static final int resIdLowerP1 = 2131363069;

    public static final int resIdLowerQ = 2131362459;

    public static final int resIdLowerQ0 = 2131362672;

    public static final int resIdLowerQ1 = 2131363070;

    public static final int resIdLowerR = 2131362461;

    public static final int resIdLowerR0 = 2131362673;

    public static final int resIdLowerR1 = 2131363071;

    public static final int resIdLowerS = 2131362463;

    public static final int resIdLowerS0 = 2131362674;

    public static final int resIdLowerS1 = 2131363072;

    public static final int resIdLowerT = 2131362471;

    public static final int resIdLowerT0 = 2131362675;

    public static final int resIdLowerT1 = 2131363073;

    public static final int resIdLowerU = 2131362472;

    public static final int resIdLowerU0 = 2131362676;

    public static final int resIdLowerU1 = 2131363074;

    public static final int resIdLowerV = 2131362473;

    public static final int resIdLowerV0 = 2131362678;

    public static final int resIdLowerV1 = 2131363077;

    public static final int resIdLowerW = 2131362474;

    public static final int resIdLowerW0 = 2131362679;

    public static final int resIdLowerW1 = 2131363078;

    public static final int resIdLowerX = 2131362475;

    public static final int resIdLowerX0 = 2131362680;

    public static final int resIdLowerX1 = 2131363079;

    public static final int resIdLowerY = 2131362616;

    public static final int resIdLowerY0 = 2131362681;

    public static final int resIdLowerY1 = 2131363080;

    public static final int resIdLowerZ = 2131362617;

    public static final int resIdLowerZ0 = 2131362682;

    public static final int resIdLowerZ1 = 2131363081;
}
