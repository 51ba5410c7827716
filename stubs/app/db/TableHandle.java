package app.db;

/**
 * A further name the code gives sqlitemagic's per-module statement cache (StatementCache2, the
 * first commit's name): the handle a generated persister takes from its connection
 * (Database.handle(module, group)).
 */
public class TableHandle extends CompiledStatements {
    public TableHandle(Database database) {
        super(database);
    }
}
