/*
 * Converts loan offers between LoanOfferData objects and SQL. bind fills a statement's parameters,
 * while readRow and readRowByName build a LoanOfferData from a cursor row. Both readers expect
 * five columns in this order: local id, customer id, offer id, type code and amount text. readRow
 * reads by position through a shared, advancing CursorIndex, so mappers for joined tables must be
 * called in the query's column order. readRowByName finds columns through name maps instead.
 */
package app.loan;

import android.database.Cursor;
import android.database.SQLException;

import app.retry2.ConvertersKt;

import l1.SqlStatement;

import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class LoanOfferRowMapper {
    /**
     * Clears the statement's bindings and binds the loan offer's columns to it.
     */
    public static void bind(SqlStatement $receiver, LoanOfferData element) {
        // Clearing first keeps values left from a previous use of the statement out of this one.
        // Four parameters are then bound, starting at position 1, with the type stored as its int
        // code and the amount as a string.
        $receiver.clearBindings();
        $receiver.bindString(1, element.getCustomerId());
        $receiver.bindString(2, element.getOfferId());
        $receiver.bindLong(3, LoanOfferTypeKt.loanOfferTypeToInt(element.getType()));
        $receiver.bindString(4, ConvertersKt.bigDecimalToString(element.getAmount()));
    }

    /**
     * Unmapping utility function
     */
    public static LoanOfferData readRow(Cursor $receiver, CursorIndex listIndex) {
        int startIndex = listIndex.offset;
        // The offset is advanced before reading so the next mapper on the same CursorIndex starts
        // after these five columns. For example, offset 3 reads columns 3 to 7 and leaves the
        // offset at 8. Only the local id is checked for SQL NULL.
        listIndex.offset += 5;
        LoanOfferData element;
        element = new LoanOfferData($receiver.isNull(startIndex) ? null : Long.valueOf($receiver.getLong(startIndex)), $receiver.getString(startIndex + 1), $receiver.getString(startIndex + 2), LoanOfferTypeKt.loanOfferTypeFromInt($receiver.getInt(startIndex + 3)), ConvertersKt.stringToBigDecimal($receiver.getString(startIndex + 4)));
        return element;
    }

    /**
     * Unmapping function that looks up column indices by the table's column names.
     */
    public static LoanOfferData readRowByName(Cursor $receiver, ColumnIndexMap<String, Integer> columns, ColumnIndexMap<String, String> tableNameToJoinAliases, String joinAlias) {
        String table = tableNameToJoinAliases.get(joinAlias);
        // If an alias has no mapped table, this entity is not in the row and null is returned. An
        // empty alias falls back to the base table name.
        if (table == null) {
            if (joinAlias.length() > 0) return null;
            table = "loan_offer_data";
        }
        Integer index = columns.get(table);
        // A bare table-name entry gives the start of five consecutive columns in readRow's order.
        // Without it, each column is looked up as "table.column".
        if (index != null) {
            int startIndex = index;
            LoanOfferData element;
            element = new LoanOfferData(!$receiver.isNull(startIndex) ? Long.valueOf($receiver.getLong(startIndex)) : null, $receiver.getString(startIndex + 1), $receiver.getString(startIndex + 2), LoanOfferTypeKt.loanOfferTypeFromInt($receiver.getInt(startIndex + 3)), ConvertersKt.stringToBigDecimal($receiver.getString(startIndex + 4)));
            return element;
        }
        // local_id is optional and reads as null when it is absent or SQL NULL. The four other
        // columns are required, and a missing one raises SQLException.
        Integer localId = columns.get(table + ".local_id");
        Integer customerId = columns.get(table + ".customer_id");
        if (customerId == null) {
            throw new SQLException("Selected columns did not contain table \"loan_offer_data\" required column \"customer_id\"");
        }
        Integer offerId = columns.get(table + ".offer_id");
        if (offerId == null) {
            throw new SQLException("Selected columns did not contain table \"loan_offer_data\" required column \"offer_id\"");
        }
        Integer type = columns.get(table + ".type");
        if (type == null) {
            throw new SQLException("Selected columns did not contain table \"loan_offer_data\" required column \"type\"");
        }
        Integer amount = columns.get(table + ".amount");
        if (amount == null) {
            throw new SQLException("Selected columns did not contain table \"loan_offer_data\" required column \"amount\"");
        }
        LoanOfferData element;
        element = new LoanOfferData((localId != null && !$receiver.isNull(localId.intValue())) ? Long.valueOf($receiver.getLong(localId.intValue())) : null, $receiver.getString(customerId.intValue()), $receiver.getString(offerId.intValue()), LoanOfferTypeKt.loanOfferTypeFromInt($receiver.getInt(type.intValue())), ConvertersKt.stringToBigDecimal($receiver.getString(amount.intValue())));
        return element;
    }
}
