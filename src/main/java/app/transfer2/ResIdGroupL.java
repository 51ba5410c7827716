/*
 * Holds a single int constant; javac copies its value into every class that reads it.
 */
package app.transfer2;

public final class ResIdGroupL {
    public static final int resIdA = 2131886658;
}
