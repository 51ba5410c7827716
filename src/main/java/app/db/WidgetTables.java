package app.db;

/**
 * The widget module's tables, as the generated writers name them when they announce a change.
 */
public final class WidgetTables {

    public static final class WidgetEnrolledAccountTable {
        public static final app.db.WidgetEnrolledAccountTable INSTANCE = app.db.WidgetEnrolledAccountTable.INSTANCE;

        private WidgetEnrolledAccountTable() {
        }
    }

    private WidgetTables() {
    }
}
