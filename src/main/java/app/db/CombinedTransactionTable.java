/*
 * Describes combined_transaction_data for building queries and maps its rows to
 * CombinedTransactionData. The constructor creates eighteen columns against this table, matching
 * the 18 passed to the superclass. It keeps seventeen of them in fields, and each is reachable
 * under a camel-case name and an upper-case name that share one object. local_id is created but
 * not stored. Dates, type, payment type, direction and the remote cursor get their own column
 * classes, while the remaining values use plain Column or BaseQuery with string, long or integer
 * adapters. createRowMapper picks an index-driven reader or one given a fresh CursorIndex,
 * depending on the index map it receives.
 */
package app.db;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import transaction.overview.CombinedTransactionData;
import transaction.overview.TransactionDataMapper;

public final class CombinedTransactionTable extends Table<CombinedTransactionData> {

    /**
     * Shared unaliased instance; COMBINED_TRANSACTION_DATA refers to the same object.
     */
    public static final CombinedTransactionTable INSTANCE = new CombinedTransactionTable(null /*no alias*/);
    public static final CombinedTransactionTable COMBINED_TRANSACTION_DATA = INSTANCE;

    /**
     * Typed as RemoteCursorColumn rather than Column, which adds the NullabilityMarker type.
     */
    public final RemoteCursorColumn<String, String, CharSequence, CombinedTransactionData, Object> remoteCursor;

    public final Column<String, String, CharSequence, CombinedTransactionData, Object> accountId;

    /**
     * Both date columns are read through LONG_ADAPTER, so their stored values are longs.
     */
    public final DateColumn<CombinedTransactionData, Object> transactionDate;

    public final DateColumn<CombinedTransactionData, Object> transactionBankDate;

    /**
     * transaction_number uses LONG_ADAPTER, while transaction_part beside it is an Integer column.
     */
    public final BaseQuery<Long, Long, Number, CombinedTransactionData, Object> transactionNumber;

    public final BaseQuery<Integer, Integer, Number, CombinedTransactionData, Object> transactionPart;

    /**
     * amount is a string column read through STRING_ADAPTER, not a numeric one.
     */
    public final Column<String, String, CharSequence, CombinedTransactionData, Object> amount;

    public final Column<String, String, CharSequence, CombinedTransactionData, Object> currency;

    public final Column<String, String, CharSequence, CombinedTransactionData, Object> counterparty;

    public final Column<String, String, CharSequence, CombinedTransactionData, Object> counterpartyAccount;

    public final Column<String, String, CharSequence, CombinedTransactionData, Object> description;

    /**
     * reference_number is created with nullable true. Only local_id and category_id share that
     * setting; every other column here passes false.
     */
    public final Column<String, String, CharSequence, CombinedTransactionData, Object> referenceNumber;

    /**
     * type, payment_type and direction are each read through STRING_ADAPTER via their own column
     * classes.
     */
    public final TransactionTypeColumn<CombinedTransactionData, Object> type;

    public final PaymentTypeColumn<CombinedTransactionData, Object> paymentType;

    public final TransactionDirectionColumn<CombinedTransactionData, Object> direction;

    /**
     * Read through INTEGER_ADAPTER, unlike category_id below.
     */
    public final BaseQuery<Integer, Integer, Number, CombinedTransactionData, Object> numberOfTransactions;

    /**
     * category_id uses LONG_TEXT_ADAPTER, the same adapter as local_id, rather than the
     * LONG_ADAPTER of transaction_number.
     */
    public final BaseQuery<Long, Long, Number, CombinedTransactionData, Object> categoryId;
    /**
     * The upper-case fields below mirror the camel-case ones one to one.
     */
    public final RemoteCursorColumn<String, String, CharSequence, CombinedTransactionData, Object> REMOTE_CURSOR;
    public final Column<String, String, CharSequence, CombinedTransactionData, Object> ACCOUNT_ID;
    public final DateColumn<CombinedTransactionData, Object> TRANSACTION_DATE;
    public final DateColumn<CombinedTransactionData, Object> TRANSACTION_BANK_DATE;
    public final BaseQuery<Long, Long, Number, CombinedTransactionData, Object> TRANSACTION_NUMBER;
    public final BaseQuery<Integer, Integer, Number, CombinedTransactionData, Object> TRANSACTION_PART;
    public final Column<String, String, CharSequence, CombinedTransactionData, Object> AMOUNT;
    public final Column<String, String, CharSequence, CombinedTransactionData, Object> CURRENCY;
    public final Column<String, String, CharSequence, CombinedTransactionData, Object> COUNTERPARTY;
    public final Column<String, String, CharSequence, CombinedTransactionData, Object> COUNTERPARTY_ACCOUNT;
    public final Column<String, String, CharSequence, CombinedTransactionData, Object> DESCRIPTION;
    public final Column<String, String, CharSequence, CombinedTransactionData, Object> REFERENCE_NUMBER;
    public final TransactionTypeColumn<CombinedTransactionData, Object> TYPE;
    public final PaymentTypeColumn<CombinedTransactionData, Object> PAYMENT_TYPE;
    public final TransactionDirectionColumn<CombinedTransactionData, Object> DIRECTION;
    public final BaseQuery<Integer, Integer, Number, CombinedTransactionData, Object> NUMBER_OF_TRANSACTIONS;
    public final BaseQuery<Long, Long, Number, CombinedTransactionData, Object> CATEGORY_ID;

    public CombinedTransactionTable(String alias) {
        // 18 matches the number of columns constructed in this constructor, local_id included.
        super("combined_transaction_data", alias, 18);
        // Built first and kept in no field.
        new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        remoteCursor = new RemoteCursorColumn<>(this, "remote_cursor", false, ColumnTypes.STRING_ADAPTER, false, null);
        accountId = new Column<>(this, "account_id", false, ColumnTypes.STRING_ADAPTER, false, null);
        transactionDate = new DateColumn<>(this, "transaction_date", ColumnTypes.LONG_ADAPTER, false, null);
        transactionBankDate = new DateColumn<>(this, "transaction_bank_date", ColumnTypes.LONG_ADAPTER, false, null);
        transactionNumber = new BaseQuery<>(this, "transaction_number", false, ColumnTypes.LONG_ADAPTER, false, null);
        transactionPart = new BaseQuery<>(this, "transaction_part", false, ColumnTypes.INTEGER_ADAPTER, false, null);
        amount = new Column<>(this, "amount", false, ColumnTypes.STRING_ADAPTER, false, null);
        currency = new Column<>(this, "currency", false, ColumnTypes.STRING_ADAPTER, false, null);
        counterparty = new Column<>(this, "counterparty", false, ColumnTypes.STRING_ADAPTER, false, null);
        counterpartyAccount = new Column<>(this, "counterparty_account", false, ColumnTypes.STRING_ADAPTER, false, null);
        description = new Column<>(this, "description", false, ColumnTypes.STRING_ADAPTER, false, null);
        referenceNumber = new Column<>(this, "reference_number", false, ColumnTypes.STRING_ADAPTER, true, null);
        type = new TransactionTypeColumn<>(this, "type", ColumnTypes.STRING_ADAPTER, false, null);
        paymentType = new PaymentTypeColumn<>(this, "payment_type", ColumnTypes.STRING_ADAPTER, false, null);
        direction = new TransactionDirectionColumn<>(this, "direction", ColumnTypes.STRING_ADAPTER, false, null);
        numberOfTransactions = new BaseQuery<>(this, "number_of_transactions", false, ColumnTypes.INTEGER_ADAPTER, false, null);
        categoryId = new BaseQuery<>(this, "category_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        // These read the camel-case finals, so they must stay after the column construction above.
        REMOTE_CURSOR = remoteCursor;
        ACCOUNT_ID = accountId;
        TRANSACTION_DATE = transactionDate;
        TRANSACTION_BANK_DATE = transactionBankDate;
        TRANSACTION_NUMBER = transactionNumber;
        TRANSACTION_PART = transactionPart;
        AMOUNT = amount;
        CURRENCY = currency;
        COUNTERPARTY = counterparty;
        COUNTERPARTY_ACCOUNT = counterpartyAccount;
        DESCRIPTION = description;
        REFERENCE_NUMBER = referenceNumber;
        TYPE = type;
        PAYMENT_TYPE = paymentType;
        DIRECTION = direction;
        NUMBER_OF_TRANSACTIONS = numberOfTransactions;
        CATEGORY_ID = categoryId;
    }

    @Override
    public Query.CursorMapper<CombinedTransactionData> createRowMapper(final ColumnIndexMap<String, Integer> indexes, final ColumnIndexMap<String, String> aliasMap, boolean useAliases) {
        // A non-null, non-empty index map selects readAliased with aliasMap and an empty prefix.
        // Otherwise each mapped row is read with a new CursorIndex.
        if (indexes != null && !indexes.isEmpty()) {
            return cursor -> TransactionDataMapper.readAliased(cursor, indexes, aliasMap, "");
        }
        return cursor -> TransactionDataMapper.read(cursor, new CursorIndex());
    }
}
