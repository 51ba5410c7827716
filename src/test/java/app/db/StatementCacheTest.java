package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import l1.SqlStatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The write path of the app's database as the program opens it (d4_2 with m1.c_2, as AppProviders
 * does): StatementCache2 compiles an insert with the conflict clause its mode names, and refuses
 * once closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatementCacheTest {

    private Database open() {
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        Database database = DatabaseRegistry.getDatabase();
        database.execSql("CREATE TABLE search_keyword (keyword TEXT NOT NULL UNIQUE)");
        return database;
    }

    @Test
    public void insertsAreStoredAndModeFourIgnoresConflicts() {
        Database database = open();
        StatementCache2 cache = database.statementCache("Overview", 1);

        SqlStatement insert = cache.compileFormatted("INSERT%s INTO search_keyword (keyword) VALUES (?)", 4);
        insert.bindString(1, "rent");
        assertEquals(1L, insert.executeInsert());
        assertEquals(-1L, insert.executeInsert());

        SqlStatement count = cache.compile("SELECT count(*) FROM search_keyword WHERE keyword = ?");
        count.bindString(1, "rent");
        assertEquals(1L, count.simpleQueryForLong());
    }

    @Test
    public void aClosedCacheCompilesNothing() {
        StatementCache2 cache = open().statementCache("Overview", 2);
        cache.close();

        assertThrows(IllegalStateException.class, () -> cache.compile("SELECT 1"));
    }
}
