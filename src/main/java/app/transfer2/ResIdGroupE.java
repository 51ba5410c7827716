/*
 * Holds three int constants; javac copies their values into reading classes at compile time.
 */
package app.transfer2;

public final class ResIdGroupE {
    public static final int resIdA = 2131165372;

    public static final int resIdB = 2131165497;

    public static final int resIdC = 2131165506;
}
