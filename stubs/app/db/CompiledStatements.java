package app.db;

/**
 * A further name the code gives sqlitemagic's per-module statement cache (StatementCache2): the
 * statements a generated inserter takes from its connection (Database.statementCache(module, group)).
 */
public class CompiledStatements extends StatementCache2 {
    public CompiledStatements(Database database) {
        super(database);
    }
}
