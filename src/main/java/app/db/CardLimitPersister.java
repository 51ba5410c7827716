package app.db;

import app.card2.CardLimitData;
import app.card2.CardLimitMapper;
import l1.SqlStatement;

/**
 * Inserts card limits into card_limit_data, in the order given, each as a new row (the card's old
 * limits are deleted before). Rows are bound by {@link CardLimitMapper#bind}; the table's
 * observers are told once, after the last row.
 */
public final class CardLimitPersister {
    private static final String INSERT = "INSERT INTO card_limit_data (card_id, account_owner_id, active, card_limit, "
            + "limit_maximum, limit_currency, service, validity) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";

    private final Iterable<CardLimitData> limits;

    private CardLimitPersister(Iterable<CardLimitData> limits) {
        this.limits = limits;
    }

    public static CardLimitPersister create(Iterable<CardLimitData> limits) {
        return new CardLimitPersister(limits);
    }

    /** Inserts now; the number of rows inserted. */
    public int execute() {
        Database database = Database2.getDatabase();
        SqlStatement statement = database.compileStatement(INSERT);
        int inserted = 0;
        for (CardLimitData limit : limits) {
            CardLimitMapper.bind(statement, limit);
            if (statement.executeInsert() != -1L) {
                inserted++;
            }
        }
        database.notifyChange(CardLimitTable.instance.tableName);
        return inserted;
    }
}
