/*
 * Moves rows of the period_expense_category_data table between an Android Cursor and
 * PeriodExpenseCategoryData, and binds that object's fields into a SupportSQLiteStatement. mapRow
 * reads by position from a shared CursorIndex. mapRowByAlias finds columns through two
 * ColumnIndexMap lookups, one keyed by alias and one by qualified column name. bind fills seven
 * statement parameters. In both directions the dates pass through DateMappersKt as long values,
 * and the expenses amount passes through ConvertersKt as a string.
 */
package app.database.mapping;

import android.database.Cursor;
import android.database.SQLException;

import app.retry2.ConvertersKt;

import oa.ColumnIndexMap;
import oa.CursorIndex;

import l1.SqlStatement;

public final class PeriodExpenseCategoryDataMapper {
    // Reads eight consecutive columns starting at the index's position and advances it past them.
    static public PeriodExpenseCategoryData mapRow(Cursor cursor, CursorIndex index) {
        int position = index.offset;
        // The offset is advanced before any column is read, so a caller can map several entities
        // from one joined row in turn. For example, an offset of 3 reads columns 3 to 10 and
        // leaves 11 for the next mapper.
        index.offset = position + 8;
        // Only the first column, the local id, is checked for SQL null and then becomes a null
        // Long; the other seven columns are read without a null check.
        return new PeriodExpenseCategoryData(
        cursor.isNull(position) ? null : Long.valueOf(cursor.getLong(position)), 
        cursor.getString(position + 1), 
        DateMappersKt.toLocalDate(cursor.getLong(position + 2)), 
        DateMappersKt.toLocalDate(cursor.getLong(position + 3)), 
        cursor.getLong(position + 4), 
        cursor.getLong(position + 5), 
        ConvertersKt.stringToBigDecimal(cursor.getString(position + 6)), 
        cursor.getString(position + 7)
        
        );
    }
    
    static public PeriodExpenseCategoryData mapRowByAlias(Cursor cursor, ColumnIndexMap<String, Integer> map, ColumnIndexMap<String, String> map2, String alias) {
        // The alias is first turned into a table key. An unknown empty alias falls back to the
        // table's own name, while an unknown non-empty alias makes the method return null instead
        // of an object.
        String string = map2.get(alias);
        if ((string == null)) {
            if (!(alias.length() > 0)) {
                string = "period_expense_category_data";
            } else {
                return null;
            }
        }
        // A hit on the bare table key means the columns sit as one block starting at that index.
        // They are read in field order, and each pre-increment steps one column, so index 4 covers
        // columns 4 to 11.
        Integer integer = map.get(string);
        if ((!(integer == null))) {
            // columns follow one another from the table's index
            int position = integer.intValue();
            return new PeriodExpenseCategoryData(
            cursor.isNull(position) ? null : Long.valueOf(cursor.getLong(position)), 
            cursor.getString(++position), 
            DateMappersKt.toLocalDate(cursor.getLong(++position)), 
            DateMappersKt.toLocalDate(cursor.getLong(++position)), 
            cursor.getLong(++position), 
            cursor.getLong(++position), 
            ConvertersKt.stringToBigDecimal(cursor.getString(++position)), 
            cursor.getString(++position)
            
            );
        }
        // Otherwise each column is looked up under its name joined to the table key by a dot. Only
        // the local id may be absent, in which case it maps to null. Any other missing column
        // throws SQLException, and the checks run in this order, so the first gap is the one
        // reported.
        Integer integer2 = map.get(string + ".local_id");
        Integer integer3 = map.get(string + ".customer_id");
        if ((integer3 == null)) {
            throw new SQLException("Selected columns did not contain table \"period_expense_category_data\" required column \"customer_id\"");
        }
        Integer integer4 = map.get(string + ".period_start");
        if ((integer4 == null)) {
            throw new SQLException("Selected columns did not contain table \"period_expense_category_data\" required column \"period_start\"");
        }
        Integer integer5 = map.get(string + ".period_end_inclusive");
        if ((integer5 == null)) {
            throw new SQLException("Selected columns did not contain table \"period_expense_category_data\" required column \"period_end_inclusive\"");
        }
        Integer integer6 = map.get(string + ".period_length_in_months");
        if ((integer6 == null)) {
            throw new SQLException("Selected columns did not contain table \"period_expense_category_data\" required column \"period_length_in_months\"");
        }
        Integer integer7 = map.get(string + ".category_id");
        if ((integer7 == null)) {
            throw new SQLException("Selected columns did not contain table \"period_expense_category_data\" required column \"category_id\"");
        }
        Integer integer8 = map.get(string + ".expenses");
        if ((integer8 == null)) {
            throw new SQLException("Selected columns did not contain table \"period_expense_category_data\" required column \"expenses\"");
        }
        Integer integer9 = map.get(string + ".currency");
        if ((integer9 == null)) {
            throw new SQLException("Selected columns did not contain table \"period_expense_category_data\" required column \"currency\"");
        }
        
        return new PeriodExpenseCategoryData(
        (integer2 != null && !(cursor.isNull(integer2.intValue())) ? Long.valueOf(cursor.getLong(integer2.intValue())) : null), 
        cursor.getString(integer3.intValue()), 
        DateMappersKt.toLocalDate(cursor.getLong(integer4.intValue())), 
        DateMappersKt.toLocalDate(cursor.getLong(integer5.intValue())), 
        cursor.getLong(integer6.intValue()), 
        cursor.getLong(integer7.intValue()), 
        ConvertersKt.stringToBigDecimal(cursor.getString(integer8.intValue())), 
        cursor.getString(integer9.intValue())
        
        );
    }
    
    static public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, PeriodExpenseCategoryData value) {
        // Clearing first stops values from an earlier bind on a reused statement from staying in
        // place. The local id is not bound, so parameters 1 to 7 carry the remaining seven fields
        // in constructor order, with category_id at 5 and expenses at 6.
        stmt.clearBindings();
        stmt.bindString(1, value.getCustomerId());
        stmt.bindLong(2, DateMappersKt.toEpochDay(value.getPeriodStart()));
        stmt.bindLong(3, DateMappersKt.toEpochDay(value.getPeriodEndInclusive()));
        stmt.bindLong(4, value.getPeriodLengthInMonths());
        stmt.bindLong(5, value.getCategoryId());
        stmt.bindString(6, ConvertersKt.bigDecimalToString(value.getExpenses()));
        stmt.bindString(7, value.getCurrency());
    }
}
