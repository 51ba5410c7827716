/*
 * Defines and empties the three virtual-assistant tables as a schema unit reporting version 3.
 * createTables and clearData call db.m() first and db.T() only after all their statements succeed,
 * and they call db.i0() in finally. Failures are logged when loggingEnabled is set and then
 * rethrown. clearData returns a ChangeSet naming all three tables, while onUpgrade and onDowngrade
 * are empty.
 */
package app.db;

import dbutil.ChangeSet;

public final class VirtualAssistantSchema {

    /**
     * Ignores its argument and always returns 3, which clearData stamps on its ChangeSet.
     */
    public static int getVersion(String fromVersion) {
        return 3;
    }

    public static void createTables(l1.b_2 db) {
        db.m();
        // In the conversation table, conversation_id is UNIQUE, so a second row with the same id
        // fails, though SQLite allows several NULLs. The other two tables default that column to
        // an empty string instead.
        try {
            // No REFERENCES clauses link message, conversation and content rows, so message_id and
            // conversation_id are not tied to other tables by the engine, and the delete order in
            // clearData does not matter.
            if (Database2.loggingEnabled) DbLog.debug("Creating tables");
            // table virtual_assistant_message_data
            db.y("CREATE TABLE IF NOT EXISTS virtual_assistant_message_data " +
                "(" +
                /* 0 */ "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                /* 1 */ "conversation_id TEXT DEFAULT ''" + ", " +
                /* 2 */ "agent_alias TEXT DEFAULT NULL" + ", " +
                /* 3 */ "type TEXT DEFAULT NULL" + ", " +
                /* 4 */ "direction TEXT DEFAULT ''" + ", " +
                /* 5 */ "created INTEGER DEFAULT 0" + ", " +
                /* 6 */ "admitted INTEGER DEFAULT 0" +
                ")"
            );
            // table virtual_assistant_conversation_data
            db.y("CREATE TABLE IF NOT EXISTS virtual_assistant_conversation_data " +
                "(" +
                /* 0 */ "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                /* 1 */ "conversation_id TEXT UNIQUE" +
                ")"
            );
            // table virtual_assistant_message_content_data
            db.y("CREATE TABLE IF NOT EXISTS virtual_assistant_message_content_data " +
                "(" +
                /* 0 */ "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                /* 1 */ "message_id INTEGER DEFAULT NULL" + ", " +
                /* 2 */ "conversation_id TEXT DEFAULT ''" + ", " +
                /* 3 */ "value TEXT DEFAULT NULL" + ", " +
                /* 4 */ "label TEXT DEFAULT ''" + ", " +
                /* 5 */ "paragraph_type TEXT DEFAULT NULL" + ", " +
                /* 6 */ "action_type TEXT DEFAULT NULL" +
                ")"
            );
            // Exceptions caught below are logged and rethrown, so a failed statement reaches the
            // caller.
            db.T();
        } catch (Exception e) {
            if (Database2.loggingEnabled) DbLog.error(e, "Error while executing db transaction");
            throw e;
        } finally {
            db.i0();
        }
    }

    public static ChangeSet clearData(l1.b_2 db) {
        db.m();
        try {
            final ChangeSet changeSet = new ChangeSet(getVersion(null));
            if (Database2.loggingEnabled) DbLog.debug("Clearing data");
            db.y("DELETE FROM virtual_assistant_message_data");
            db.y("DELETE FROM virtual_assistant_conversation_data");
            db.y("DELETE FROM virtual_assistant_message_content_data");
            db.T();
            // Added only after db.T() has returned, so a clear that throws never yields a
            // ChangeSet.
            changeSet.addTables(new String[]{"virtual_assistant_message_data",
                       "virtual_assistant_conversation_data",
                       "virtual_assistant_message_content_data"});
            return changeSet;
        } catch (Exception e) {
            if (Database2.loggingEnabled) DbLog.error(e, "Error while executing db transaction");
            throw e;
        } finally {
            db.i0();
        }
    }

    /**
     * Empty, so moving between versions makes no change to these tables here.
     */
    public static void onUpgrade(l1.b_2 db) {
    }

    public static void onDowngrade(l1.b_2 db) {
    }
}
