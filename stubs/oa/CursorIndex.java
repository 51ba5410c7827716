package oa;

/**
 * sqlitemagic's mutable int under the name the code's tables and mappers give it (its short name
 * oa.b_2 and the code's other packages that name it are pointed here): the cursor column from
 * which the next table's columns are read; each mapper moves it past its own columns.
 */
public final class CursorIndex {
    public int offset;

    public CursorIndex() {
    }

    public CursorIndex(int offset) {
        this.offset = offset;
    }
}
