/*
 * Gathers the module schemas into one database: the name and version come from d4_2, and each
 * module's table names are listed here by hand. createTables and clearAllData call the modules in
 * the same fixed order. getTableNames, getVersionOf and dropTables work only from the name lists.
 * A table that a module creates but these lists lack is therefore never dropped and has no
 * version.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import dbutil.ChangeSet;
import l1.b_2;

/**
 * The app's database as one schema: the module schemas that app.db holds (core first: its views read
 * the account tables), each creating and
 * clearing its own tables. The database is the l1.b_2 that m1.c_2 opens.
 */
public final class AppDatabaseSchema {
    private static final String DATABASE_NAME = d4_2.DATABASE_NAME;

    /**
     * These lists must agree with the tables each module schema creates: nine core tables and 38
     * in all across the eight lists.
     */
    private static final String[] CORE_TABLES = {"customer_data", "login_info", "active_scoped_session", "active_session", "message_center_notification_data", "user_property_data", "account_data", "balance_data", "account_local_preference_data"};
    private static final String[] PAYMENT_TABLES = {"transfer_search_keyword", "predefined_payment_data", "payment_execution_data", "suggested_payment_data"};
    private static final String[] WALLET_TABLES = {"wallet_log_data", "digitized_token_data", "card_data", "card_limit_data"};
    private static final String[] VIRTUAL_ASSISTANT_TABLES = {"virtual_assistant_message_data", "virtual_assistant_conversation_data", "virtual_assistant_message_content_data"};
    private static final String[] ALIAS_STATUS_TABLES = {"alias_status_data", "loan_offer_data"};
    private static final String[] PEGA_OFFER_TABLES = {"pega_offer_data", "pega_offer_metadata"};
    private static final String[] WIDGET_TABLES = {"widget_enrolled_account_data"};
    private static final String[] TRANSACTION_TABLES = {"combined_transaction_query_metadata", "single_transaction_query_metadata", "single_transaction_data", "combined_transaction_data", "combined_customer_transactions_query_metadata", "savings_goal_image_data", "standing_order_data", "pfm_category_metadata", "pfm_category_data", "split_category_data", "overview_search_keyword", "period_statement_totals_data", "period_expense_category_data"};

    private AppDatabaseSchema() {
    }

    public static String getDatabaseName() {
        return DATABASE_NAME;
    }

    public static String[] getTableNames() {
        // 9 + 4 + 4 + 3 + 2 + 2 + 1 + 13 = 38 slots, the sum of the same eight lists the loop
        // below copies; both places must name the same lists.
        int size = CORE_TABLES.length + PAYMENT_TABLES.length + WALLET_TABLES.length + VIRTUAL_ASSISTANT_TABLES.length + ALIAS_STATUS_TABLES.length + PEGA_OFFER_TABLES.length + WIDGET_TABLES.length + TRANSACTION_TABLES.length;
        String[] names = new String[size];
        int i = 0;
        // Copies each list in turn at offset i, so the core names take indexes 0 to 8 and the
        // transaction names end at 37; a new array is made on every call.
        for (String[] module : new String[][]{CORE_TABLES, PAYMENT_TABLES, WALLET_TABLES, VIRTUAL_ASSISTANT_TABLES, ALIAS_STATUS_TABLES, PEGA_OFFER_TABLES, WIDGET_TABLES, TRANSACTION_TABLES}) {
            System.arraycopy(module, 0, names, i, module.length);
            i += module.length;
        }
        return names;
    }

    /** The version of the module schema that holds the table. */
    public static int getVersionOf(String tableName) {
        // The first list that holds the name decides; the wallet module is asked by table name,
        // every other module by database name.
        if (contains(CORE_TABLES, tableName)) {
            return CoreDatabaseSchema.getVersion(DATABASE_NAME);
        }
        if (contains(PAYMENT_TABLES, tableName)) {
            return PaymentDatabaseSchema.getVersion(DATABASE_NAME);
        }
        if (contains(WALLET_TABLES, tableName)) {
            return WalletDatabaseSchema.schemaVersion(tableName);
        }
        if (contains(VIRTUAL_ASSISTANT_TABLES, tableName)) {
            return VirtualAssistantSchema.getVersion(DATABASE_NAME);
        }
        if (contains(ALIAS_STATUS_TABLES, tableName)) {
            return AliasStatusSchema.getVersion(DATABASE_NAME);
        }
        if (contains(PEGA_OFFER_TABLES, tableName)) {
            return PegaOfferSchema.getVersion(DATABASE_NAME);
        }
        if (contains(TRANSACTION_TABLES, tableName)) {
            return DatabaseSchema.getVersion(DATABASE_NAME);
        }
        if (contains(WIDGET_TABLES, tableName)) {
            return WidgetEnrolledAccountTable2.version(DATABASE_NAME);
        }
        // -1 marks a name found in no list, including one that differs only in case, since
        // contains compares with equals.
        return -1;
    }

    public static int getVersion() {
        // The whole database's version, separate from the per-module versions that getVersionOf
        // returns.
        return d4_2.DATABASE_VERSION;
    }

    public static void createTables(SupportSQLiteDatabase database) {
        // Only the l1.b_2 implementation is accepted; any other SupportSQLiteDatabase fails this
        // cast with ClassCastException.
        b_2 db = (b_2) database;
        CoreDatabaseSchema.createTables(db);
        PaymentDatabaseSchema.createTables(db);
        WalletDatabaseSchema.createTables(db);
        VirtualAssistantSchema.createTables(db);
        AliasStatusSchema.createTables(db);
        PegaOfferSchema.createTables(db);
        WidgetEnrolledAccountTable2.createTable(db);
        DatabaseSchema.createTables(db);
    }

    public static ChangeSet clearAllData(SupportSQLiteDatabase database) {
        b_2 db = (b_2) database;
        // Each module's changes are added in the same order as createTables, transactions last,
        // and returned together.
        ChangeSet changes = new ChangeSet();
        changes.addAll(CoreDatabaseSchema.clearAllData(db));
        changes.addAll(PaymentDatabaseSchema.clearAllData(db));
        changes.addAll(WalletDatabaseSchema.clearAllData(db));
        changes.addAll(VirtualAssistantSchema.clearData(db));
        changes.addAll(AliasStatusSchema.clearData(db));
        changes.addAll(PegaOfferSchema.clearAllData(db));
        changes.addAll(WidgetEnrolledAccountTable2.clearWidgetAccounts(db));
        changes.addAll(DatabaseSchema.clearAllData(db));
        return changes;
    }

    public static void dropTables(SupportSQLiteDatabase database) {
        for (String table : getTableNames()) {
            // IF EXISTS lets a table that was never created pass without error; tables outside the
            // lists are left in place.
            database.execSQL("DROP TABLE IF EXISTS " + table);
        }
    }

    private static boolean contains(String[] names, String name) {
        for (String each : names) {
            if (each.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
