package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import dbutil.ChangeSet;
import l1.SqlStatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The write path of the app's database as the program opens it (d4_2 with m1.c_2, as AppProviders
 * does, its tables made by AppDatabaseSchema): StatementCache2 compiles an insert with the conflict
 * clause its mode names, and refuses once closed; clearing the data empties the tables.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatementCacheTest {

    private Database open() {
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        return DatabaseRegistry.getDatabase();
    }

    @Test
    public void insertsAreStoredModeFourIgnoresConflictsAndClearingEmpties() {
        Database database = open();
        StatementCache2 cache = database.statementCache("Overview", 1);

        SqlStatement insert = cache.compileFormatted("INSERT%s INTO transfer_search_keyword (keyword) VALUES (?)", 4);
        insert.bindString(1, "rent");
        assertEquals(1L, insert.executeInsert());
        assertEquals(-1L, insert.executeInsert());

        SqlStatement count = cache.compile("SELECT count(*) FROM transfer_search_keyword WHERE keyword = ?");
        count.bindString(1, "rent");
        assertEquals(1L, count.simpleQueryForLong());

        ChangeSet cleared = AppDatabaseSchema.clearAllData(database.getWritableDatabase());
        assertTrue(cleared.contains("transfer_search_keyword"));
        assertTrue(cleared.contains("single_transaction_data"));
        assertEquals(0L, count.simpleQueryForLong());
    }

    @Test
    public void aClosedCacheCompilesNothing() {
        StatementCache2 cache = open().statementCache("Overview", 2);
        cache.close();

        assertThrows(IllegalStateException.class, () -> cache.compile("SELECT 1"));
    }
}
