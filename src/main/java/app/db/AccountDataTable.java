/*
 * Describes the account_data table for the query layer. The constructor builds thirteen column
 * objects bound to this table, each with its SQL name, a value adapter and a flag. It exposes them
 * both as camel-case fields and as upper-case twins that point at the same objects. INSTANCE is
 * the shared table with no alias; other instances carry a table alias. createRowMapper turns a
 * cursor row into AccountData, reading by position when no column index map is given and by name
 * otherwise.
 */
package app.db;

import android.database.Cursor;

import app.account3.AccountData;
import app.account3.AccountDataMapper;
import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class AccountDataTable extends Table<AccountData> {

  /**
   * Shared instance built with a null table alias; ACCOUNT_DATA points at this same object.
   */
  public static final AccountDataTable INSTANCE = new AccountDataTable(null);

  /**
   * The only column without an upper-case twin; its SQL name is local_id.
   */
  public final IdColumn<Long, Long, Number, AccountData, Object> localId;
  public final RemoteCursorColumn<String, String, CharSequence, AccountData, Object> accountId;
  public final Column<String, String, CharSequence, AccountData, Object> customerId;
  public final Column<String, String, CharSequence, AccountData, Object> iban;
  /**
   * Maps the SQL column named alias; the constructor's parameter alias is the table alias, which
   * is a different thing.
   */
  public final Column<String, String, CharSequence, AccountData, Object> alias2;
  public final BooleanField<AccountData, Object> isDefault;
  public final AccountTypeColumn<AccountData, Object> type;
  public final Column<String, String, CharSequence, AccountData, Object> mainCurrency;
  public final BaseQuery<Integer, Integer, Number, AccountData, Object> ordering;
  public final BooleanField<AccountData, Object> paymentAllowed;
  public final Column<String, String, CharSequence, AccountData, Object> savingsGoalDescription;
  public final DecimalColumn<AccountData, Object> savingsGoalAmount;
  public final BooleanField<AccountData, Object> isRoundupEnabled;

  /** The names sqlitemagic generates for the table and its columns. */
  public static final AccountDataTable ACCOUNT_DATA = INSTANCE;
  /**
   * Each upper-case field is assigned the very object held by its camel-case counterpart, so
   * either name can be used in a query and the two compare equal by reference.
   */
  public final RemoteCursorColumn<String, String, CharSequence, AccountData, Object> ACCOUNT_ID;
  public final Column<String, String, CharSequence, AccountData, Object> CUSTOMER_ID;
  public final Column<String, String, CharSequence, AccountData, Object> IBAN;
  public final Column<String, String, CharSequence, AccountData, Object> ALIAS;
  public final BooleanField<AccountData, Object> IS_DEFAULT;
  public final AccountTypeColumn<AccountData, Object> TYPE;
  public final Column<String, String, CharSequence, AccountData, Object> MAIN_CURRENCY;
  public final BaseQuery<Integer, Integer, Number, AccountData, Object> ORDERING;
  public final BooleanField<AccountData, Object> PAYMENT_ALLOWED;
  public final Column<String, String, CharSequence, AccountData, Object> SAVINGS_GOAL_DESCRIPTION;
  public final DecimalColumn<AccountData, Object> SAVINGS_GOAL_AMOUNT;
  public final BooleanField<AccountData, Object> IS_ROUNDUP_ENABLED;

  public AccountDataTable(final String alias) {
    // The 13 matches the number of columns the constructor creates below.
    super("account_data", alias, 13);
    // Every column gets this table as its owner and a null column alias.
    this.localId = new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
    this.accountId = new RemoteCursorColumn<>(this, "account_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    this.customerId = new Column<>(this, "customer_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    this.iban = new Column<>(this, "iban", false, ColumnTypes.STRING_ADAPTER, false, null);
    this.alias2 = new Column<>(this, "alias", false, ColumnTypes.STRING_ADAPTER, true, null);
    this.isDefault = new BooleanField<>(this, "is_default", ColumnTypes.INTEGER_ADAPTER, false, null);
    this.type = new AccountTypeColumn<>(this, "type", ColumnTypes.INTEGER_ADAPTER, false, null);
    this.mainCurrency = new Column<>(this, "main_currency", false, ColumnTypes.STRING_ADAPTER, false, null);
    this.ordering = new BaseQuery<>(this, "ordering", false, ColumnTypes.INTEGER_TEXT_ADAPTER, true, null);
    this.paymentAllowed = new BooleanField<>(this, "payment_allowed", ColumnTypes.INTEGER_ADAPTER, false, null);
    this.savingsGoalDescription = new Column<>(this, "savings_goal_description", false, ColumnTypes.STRING_ADAPTER, true, null);
    this.savingsGoalAmount = new DecimalColumn<>(this, "savings_goal_amount", ColumnTypes.STRING_ADAPTER, true, null);
    this.isRoundupEnabled = new BooleanField<>(this, "is_roundup_enabled", ColumnTypes.INTEGER_TEXT_ADAPTER, true, null);
    // These copies must stay after the creation lines: reading a final field before it is assigned
    // is a compile error, and the twins must share the objects already created.
    this.ACCOUNT_ID = accountId;
    this.CUSTOMER_ID = customerId;
    this.IBAN = iban;
    this.ALIAS = alias2;
    this.IS_DEFAULT = isDefault;
    this.TYPE = type;
    this.MAIN_CURRENCY = mainCurrency;
    this.ORDERING = ordering;
    this.PAYMENT_ALLOWED = paymentAllowed;
    this.SAVINGS_GOAL_DESCRIPTION = savingsGoalDescription;
    this.SAVINGS_GOAL_AMOUNT = savingsGoalAmount;
    this.IS_ROUNDUP_ENABLED = isRoundupEnabled;
  }

  /**
   * isFullRow is not read here; only whether indexes is null or empty decides which strategy is
   * used.
   */
  @Override public Query.CursorMapper<AccountData> createRowMapper(final ColumnIndexMap<String, Integer> indexes, final ColumnIndexMap<String, String> aliases, final boolean isFullRow) {
    if ((indexes == null) || indexes.isEmpty()) {
      return new Query.CursorMapper<AccountData>() {
        @Override public AccountData map(final Cursor cursor) {
          // Positional path: a fresh CursorIndex is made on each map call, so no index object is
          // shared between rows.
          return AccountDataMapper.mapRow(cursor, new CursorIndex());
        }
      };
    }
    return new Query.CursorMapper<AccountData>() {
      @Override public AccountData map(final Cursor cursor) {
        // Name-based path: the captured indexes and aliases maps are passed with an empty prefix,
        // so column names are looked up without any prefix.
        return AccountDataMapper.mapRowWithPrefix(cursor, indexes, aliases, "");
      }
    };
  }
}
