package app.db;

/**
 * Stand-in for sqlitemagic's UPDATE table link under the name that UpdateStatement2 gives it
 * (TableBuilder.TableRef is it under its builder's name; the library is not served): the updated
 * table's name, which the statement tells the connection of once rows changed.
 */
public final class TableRefs {
    private TableRefs() {
    }

    public static class TableRef extends ChainableQueryBase {
        public final String name;

        public TableRef(ChainableQueryBase parent, String name) {
            super(parent);
            this.name = name;
            sharedState.queryBuilder = this;
        }

        @Override
        public void appendSql(StringBuilder sb) {
            sb.append(name);
        }
    }
}
