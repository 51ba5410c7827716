/*
 * Holds two int constants, whose values are copied into reading classes when those compile.
 */
package app.transfer2;

public final class ResIdGroupH {
    public static final int resIdA = 2131427330;

    public static final int resIdB = 2131427331;
}
