/*
 * Forwards the d_2 binding calls to an Android SQLiteProgram, so code written against that
 * interface can bind doubles, longs, blobs, strings and nulls to a compiled statement or query.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgramWrapper implements l1.d_2 {
    public final SQLiteProgram program;

    public SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void G(int i, double d) {
        program.bindDouble(i, d);
    }

    @Override
    public void I0() {
        // Resets every bound parameter to null.
        program.clearBindings();
    }

    @Override
    public void S(int i, long value) {
        program.bindLong(i, value);
    }

    @Override
    public void X(int i, byte[] value) {
        program.bindBlob(i, value);
    }

    @Override
    public void close() {
        program.close();
    }

    @Override
    public void v0(int i) {
        // Parameter indices follow SQLiteProgram and start at 1.
        program.bindNull(i);
    }

    @Override
    public void z(int index, String str) {
        program.bindString(index, str);
    }
}
