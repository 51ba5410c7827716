package oa;

/**
 * A mutable int under the short name the generated mappers use: the cursor column from which the
 * next table's columns are read (field a); each mapper moves it past its own columns.
 */
public final class b_2 {
    public int a;

    public b_2() {
    }

    public b_2(int a) {
        this.a = a;
    }
}
