/*
 * Declares the login_info table with its local_id, login_method and extra columns, and chooses how
 * rows are read into LoginInfo objects. The static block builds one unaliased descriptor and
 * publishes it under three names.
 */
package app.db;

import android.database.Cursor;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.login.LoginInfo;
import app.login.LoginInfoMapper;

public final class LoginInfoTable extends Table<LoginInfo> {
   /**
    * INSTANCE, instance and LOGIN_INFO all refer to the same object.
    */
   public static final LoginInfoTable INSTANCE;
   public static final LoginInfoTable instance;
   public static final LoginInfoTable LOGIN_INFO;
   public final AuthenticationStateColumn<LoginInfo, Object> loginMethod;
   /**
    * The same column object as loginMethod, exposed under a second name.
    */
   public final AuthenticationStateColumn<LoginInfo, Object> LOGIN_METHOD;

   @Override
   public Query.CursorMapper<LoginInfo> createRowMapper(ColumnIndexMap<String, Integer> indexByName, ColumnIndexMap<String, String> aliasByName, boolean deep) {
      // A non-empty index map means the query supplied named column positions. Otherwise
      // readFromCursor walks the row with a fresh CursorIndex created for each row.
      if (indexByName != null && !indexByName.isEmpty()) {
         return new Query.CursorMapper<LoginInfo>() {
            @Override
            public LoginInfo map(Cursor cursor) {
               return LoginInfoMapper.readWithTableAlias(cursor, indexByName, aliasByName, "");
            }
         };
      } else {
         return new Query.CursorMapper<LoginInfo>() {
            @Override
            public LoginInfo map(Cursor cursor) {
               return LoginInfoMapper.readFromCursor(cursor, new CursorIndex());
            }
         };
      }
   }

   public LoginInfoTable(String alias) {
      super("login_info", alias, 3);
      // local_id is declared nullable, and no field keeps it.
      new IdColumn<>(this, "local_id", false, ValueReaders.LONG_TEXT_ADAPTER, true, null);
      this.loginMethod = new AuthenticationStateColumn<>(this, "login_method", ValueReaders.STRING_ADAPTER, false, null);
      this.LOGIN_METHOD = loginMethod;
      new Column<>(this, "extra", false, ValueReaders.STRING_ADAPTER, false, null);
   }

   static {
      LoginInfoTable table = new LoginInfoTable(null);
      INSTANCE = table;
      instance = table;
      LOGIN_INFO = table;
   }
}
