package app.db;

/**
 * A further name the code gives sqlitemagic's per-module statement cache (StatementCache2): the
 * one a generated persister takes from its connection as Database.getTable(module, group).
 */
public class ModuleDatabase extends TableHandle {
    public ModuleDatabase(Database database) {
        super(database);
    }
}
