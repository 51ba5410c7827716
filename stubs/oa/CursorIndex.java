package oa;

/** The cursor column from which the next table's columns are read; each mapper moves it on. */
public final class CursorIndex {
    public int offset;

    public CursorIndex() {
    }

    public CursorIndex(int offset) {
        this.offset = offset;
    }
}
