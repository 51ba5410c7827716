/*
 * Adds SQLiteStatement's execution calls to the binding wrapper, keeping a typed reference so
 * binding and executing act on the same compiled statement.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import l1.SqlStatement;

public class SqliteStatementWrapper extends SqliteProgramWrapper implements SqlStatement {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public int C() {
        // Returns the number of rows changed by an UPDATE or DELETE.
        return statement.executeUpdateDelete();
    }

    @Override
    public long S0() {
        // Returns the new row ID, or -1 if the insert failed.
        return statement.executeInsert();
    }

    @Override
    public String a0() {
        return statement.simpleQueryForString();
    }

    @Override
    public long s() {
        return statement.simpleQueryForLong();
    }
}
