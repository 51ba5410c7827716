/*
 * Describes the single_transaction_data table. The constructor creates one typed column object per
 * database column, each with its own adapter and nullability. It keeps all but local_id in fields
 * under both a camelCase and an UPPER_CASE name that point to the same object. createRowMapper
 * returns a mapper that turns each cursor row into SingleTransactionData: by position when no name
 * index is given, by column name otherwise. The shared instance has no alias, and further
 * instances can be built under an alias name.
 */
package app.db;

import android.database.Cursor;

import transaction.overview.SingleTransactionData;
import transaction.overview.TransactionDataBinder;
import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class SingleTransactionTable extends Table<SingleTransactionData> {
    /**
     * Both static names refer to the one unaliased instance, so code using either sees the same
     * column objects.
     */
    public static final SingleTransactionTable instance = new SingleTransactionTable(null);
    public static final SingleTransactionTable SINGLE_TRANSACTION_DATA = instance;

    public final RemoteCursorColumn<String, String, CharSequence, SingleTransactionData, Object> remoteCursor;
    public final Column<String, String, CharSequence, SingleTransactionData, Object> accountId;
    public final DateColumn<SingleTransactionData, Object> transactionDate;
    public final DateColumn<SingleTransactionData, Object> transactionBankDate;
    public final BaseQuery<Long, Long, Number, SingleTransactionData, Object> transactionNumber;
    public final BaseQuery<Integer, Integer, Number, SingleTransactionData, Object> transactionPart;
    public final Column<String, String, CharSequence, SingleTransactionData, Object> amount;
    public final Column<String, String, CharSequence, SingleTransactionData, Object> currency;
    public final Column<String, String, CharSequence, SingleTransactionData, Object> counterparty;
    public final Column<String, String, CharSequence, SingleTransactionData, Object> counterpartyAccount;
    public final Column<String, String, CharSequence, SingleTransactionData, Object> description;
    public final Column<String, String, CharSequence, SingleTransactionData, Object> referenceNumber;
    public final TransactionTypeColumn<SingleTransactionData, Object> type;
    public final PaymentTypeColumn<SingleTransactionData, Object> paymentType;
    public final TransactionDirectionColumn<SingleTransactionData, Object> direction;
    public final BaseQuery<Integer, Integer, Number, SingleTransactionData, Object> numberOfTransactions;
    public final BaseQuery<Long, Long, Number, SingleTransactionData, Object> categoryId;
    /**
     * The UPPER_CASE fields are copied from the camelCase ones at the end of the constructor, so
     * each pair is the same object and == holds between them.
     */
    public final RemoteCursorColumn<String, String, CharSequence, SingleTransactionData, Object> REMOTE_CURSOR;
    public final Column<String, String, CharSequence, SingleTransactionData, Object> ACCOUNT_ID;
    public final DateColumn<SingleTransactionData, Object> TRANSACTION_DATE;
    public final DateColumn<SingleTransactionData, Object> TRANSACTION_BANK_DATE;
    public final BaseQuery<Long, Long, Number, SingleTransactionData, Object> TRANSACTION_NUMBER;
    public final BaseQuery<Integer, Integer, Number, SingleTransactionData, Object> TRANSACTION_PART;
    public final Column<String, String, CharSequence, SingleTransactionData, Object> AMOUNT;
    public final Column<String, String, CharSequence, SingleTransactionData, Object> CURRENCY;
    public final Column<String, String, CharSequence, SingleTransactionData, Object> COUNTERPARTY;
    public final Column<String, String, CharSequence, SingleTransactionData, Object> COUNTERPARTY_ACCOUNT;
    public final Column<String, String, CharSequence, SingleTransactionData, Object> DESCRIPTION;
    public final Column<String, String, CharSequence, SingleTransactionData, Object> REFERENCE_NUMBER;
    public final TransactionTypeColumn<SingleTransactionData, Object> TYPE;
    public final PaymentTypeColumn<SingleTransactionData, Object> PAYMENT_TYPE;
    public final TransactionDirectionColumn<SingleTransactionData, Object> DIRECTION;
    public final BaseQuery<Integer, Integer, Number, SingleTransactionData, Object> NUMBER_OF_TRANSACTIONS;
    public final BaseQuery<Long, Long, Number, SingleTransactionData, Object> CATEGORY_ID;

    public SingleTransactionTable(String aliasName) {
        // 18 equals the number of columns created below, local_id included.
        super("single_transaction_data", aliasName, 18);
        // local_id is created but not stored in a field, unlike the other seventeen columns.
        new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        // The boolean just before the alias is the nullable flag; only local_id, reference_number
        // and category_id pass true.
        remoteCursor = new RemoteCursorColumn<>(this, "remote_cursor", false, ColumnTypes.STRING_ADAPTER, false, null);
        accountId = new Column<>(this, "account_id", false, ColumnTypes.STRING_ADAPTER, false, null);
        // Both dates go through LONG_ADAPTER, the same adapter as transaction_number.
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
        // type, payment_type and direction have their own column classes but all sit on
        // STRING_ADAPTER.
        type = new TransactionTypeColumn<>(this, "type", ColumnTypes.STRING_ADAPTER, false, null);
        paymentType = new PaymentTypeColumn<>(this, "payment_type", ColumnTypes.STRING_ADAPTER, false, null);
        direction = new TransactionDirectionColumn<>(this, "direction", ColumnTypes.STRING_ADAPTER, false, null);
        numberOfTransactions = new BaseQuery<>(this, "number_of_transactions", false, ColumnTypes.INTEGER_ADAPTER, false, null);
        // category_id uses LONG_TEXT_ADAPTER like local_id, not the LONG_ADAPTER of
        // transaction_number.
        categoryId = new BaseQuery<>(this, "category_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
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
    public Query.CursorMapper<SingleTransactionData> createRowMapper(final ColumnIndexMap<String, Integer> columnIndexMap, final ColumnIndexMap<String, String> aliasMap, boolean additionalColumns) {
        // A null or empty map means positional reading. A new CursorIndex is made for every row,
        // so no position state carries from one row to the next.
        if (columnIndexMap == null || columnIndexMap.isEmpty()) {
            return new Query.CursorMapper<SingleTransactionData>() {
                @Override
                public SingleTransactionData map(Cursor cursor) {
                    return TransactionDataBinder.readTransactionData(cursor, new CursorIndex());
                }
            };
        }
        return new Query.CursorMapper<SingleTransactionData>() {
            @Override
            public SingleTransactionData map(Cursor cursor) {
                // The captured column map and alias map are shared by every row this mapper reads
                // and go to the binder with an empty prefix.
                return TransactionDataBinder.readTransactionDataByName(cursor, columnIndexMap, aliasMap, "");
            }
        };
    }
}
