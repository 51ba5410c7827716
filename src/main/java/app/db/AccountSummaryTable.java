/*
 * Describes the account_summary_view source for the query layer. The constructor declares its nine
 * columns. createRowMapper turns each cursor row into an AccountSummaryView through
 * AccountSummaryMapper. collectNames reports the selected column names and the index maps of a
 * shared ColumnSelection. INSTANCE is the single unaliased descriptor, built once in the static
 * block.
 */
package app.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;

import app.account3.AccountSummaryMapper;
import app.account3.AccountSummaryView;
import oa.ColumnIndexMap;

public final class AccountSummaryTable extends Table<AccountSummaryView> {
   public static final AccountSummaryTable INSTANCE;
   /**
    * Only four columns are kept in fields for use in queries. The other five are constructed with
    * this table but no field keeps them.
    */
   public final Column<String, String, CharSequence, AccountSummaryView, Object> accountId;
   public final Column<String, String, CharSequence, AccountSummaryView, Object> customerId;
   public final Column<String, String, CharSequence, AccountSummaryView, Object> iban;
   public final CustomerTypeColumn<AccountSummaryView, Object> customerType;

   @Override
   public Query.CursorMapper<AccountSummaryView> createRowMapper(ColumnIndexMap<String, Integer> indexByName, ColumnIndexMap<String, String> aliasByName, boolean deep) {
      // The deep flag is not consulted; every row is read with the index and alias maps given to
      // createRowMapper.
      return new Query.CursorMapper<AccountSummaryView>() {
         @Override
         public AccountSummaryView map(Cursor cursor) {
            return AccountSummaryMapper.readAccountSummary(cursor, indexByName, aliasByName, "");
         }
      };
   }

   @Override
   public boolean collectNames(ArrayList<String> names, ColumnIndexMap<String, String> aliasByName, ColumnIndexMap<String, Integer> indexByName) {
      ColumnSelection selection = (ColumnSelection) AccountSummaryMapper.accountSummaryTable;
      // Names are appended, so any entries already in the list stay ahead of them.
      Collections.addAll(names, selection.columnNames);
      // Either map may be null when the caller needs only the names.
      if (aliasByName != null) {
         aliasByName.addAll(selection.aliasByName);
      }

      if (indexByName != null) {
         indexByName.addAll(selection.indexByName);
      }

      // The selection's complete flag is handed back to the caller unchanged.
      return selection.complete;
   }

   public AccountSummaryTable(String alias) {
      super("account_summary_view", alias, 9);
      this.accountId = new Column<>(this, "account_id", false, ValueReaders.STRING_ADAPTER, false, null);
      this.customerId = new Column<>(this, "customer_id", false, ValueReaders.STRING_ADAPTER, false, null);
      this.iban = new Column<>(this, "iban", false, ValueReaders.STRING_ADAPTER, false, null);
      // alias is the only column of this view declared nullable.
      new Column<>(this, "alias", false, ValueReaders.STRING_ADAPTER, true, null);
      new BooleanField<>(this, "is_default", ValueReaders.INTEGER_ADAPTER, false, null);
      new AccountTypeColumn<>(this, "account_type", ValueReaders.INTEGER_ADAPTER, false, null);
      new Column<>(this, "customer_name", false, ValueReaders.STRING_ADAPTER, false, null);
      this.customerType = new CustomerTypeColumn<>(this, "customer_type", ValueReaders.INTEGER_ADAPTER, false, null);
      new Column<>(this, "balances_summary", false, ValueReaders.STRING_ADAPTER, false, null);
   }

   static {
      // Built with a null alias and shared by every user of INSTANCE.
      AccountSummaryTable table = new AccountSummaryTable(null);
      INSTANCE = table;
   }
}
