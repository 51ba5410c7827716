package l1;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * androidx.sqlite's SupportSQLiteProgram under the short name the code uses, with the short
 * member names; the real members hand on to them, so either name can be passed on.
 */
public interface d_2 extends SupportSQLiteProgram {
    /** bindDouble */
    void G(int index, double value);

    /** clearBindings */
    void I0();

    /** bindLong */
    void S(int index, long value);

    /** bindBlob */
    void X(int index, byte[] value);

    /** bindNull */
    void v0(int index);

    /** bindString */
    void z(int index, String value);

    @Override
    default void bindNull(int index) {
        v0(index);
    }

    @Override
    default void bindLong(int index, long value) {
        S(index, value);
    }

    @Override
    default void bindDouble(int index, double value) {
        G(index, value);
    }

    @Override
    default void bindString(int index, String value) {
        z(index, value);
    }

    @Override
    default void bindBlob(int index, byte[] value) {
        X(index, value);
    }

    @Override
    default void clearBindings() {
        I0();
    }

    /** The given program under this name: itself when it already is one. */
    static d_2 of(final SupportSQLiteProgram program) {
        if (program instanceof d_2) {
            return (d_2) program;
        }
        return new d_2() {
            @Override public void G(int index, double value) { program.bindDouble(index, value); }
            @Override public void I0() { program.clearBindings(); }
            @Override public void S(int index, long value) { program.bindLong(index, value); }
            @Override public void X(int index, byte[] value) { program.bindBlob(index, value); }
            @Override public void v0(int index) { program.bindNull(index); }
            @Override public void z(int index, String value) { program.bindString(index, value); }
            @Override public void close() throws java.io.IOException { program.close(); }
        };
    }
}
