/*
 * Converts AliasStatusData to and from database rows. bindValues hands the type's database form,
 * the iban and the phone number to positions 1 to 3 of a statement. readRow reads four adjacent
 * cursor columns in the fixed order id, type, iban, phone number. readRowWithAlias finds the same
 * columns through lookup maps, either as such a block or by qualified column names. Both readers
 * convert type with AliasStatusDbMapper and treat id, iban and phone number as nullable.
 */
package app.alias3;

import android.database.Cursor;
import android.database.SQLException;

import com.belleto.mobile.data.services.payment.AliasOnboardingStatus2;

import l1.SqlStatement;

import oa.CursorIndex;
import oa.ColumnIndexMap;

/**
 * Object mapping helper for {@link AliasStatusData}.
 */
public final class AliasStatusDataMapper {

    /**
     * Position 1 always receives the type. Positions 2 and 3 get no z call at all when iban or
     * phone number is null. I0 is called before any position is set.
     */
    public static void bindValues(SqlStatement sqlStatement, AliasStatusData aliasStatusData) {
        sqlStatement.I0();
        sqlStatement.z(1, AliasStatusDbMapper.toDbValue(aliasStatusData.getType()));
        String iban = aliasStatusData.getIban();
        if (iban != null) {
            sqlStatement.z(2, iban);
        }
        String phoneNumber = aliasStatusData.getPhoneNumber();
        if (phoneNumber != null) {
            sqlStatement.z(3, phoneNumber);
        }
    }

    /**
     * Reads the four columns starting at the current offset and advances the offset past them.
     */
    public static AliasStatusData readRow(Cursor cursor, CursorIndex cursorIndex) {
        // The offset moves past all four columns before anything is read, so consecutive readers
        // sharing one CursorIndex consume adjacent blocks. For example, offset 3 reads columns 3
        // to 6 and leaves the offset at 7, even if a later read throws.
        int currentOffset = cursorIndex.offset;
        cursorIndex.offset = currentOffset + 4;
        Long id = null;
        if (!cursor.isNull(currentOffset)) {
            id = Long.valueOf(cursor.getLong(currentOffset));
        }
        // Type gets no null check, and whatever getString returns goes straight to fromDbValue.
        AliasOnboardingStatus2 type = AliasStatusDbMapper.fromDbValue(cursor.getString(currentOffset + 1));
        int ibanIndex = currentOffset + 2;
        String iban = null;
        if (!cursor.isNull(ibanIndex)) {
            iban = cursor.getString(ibanIndex);
        }
        int phoneNumberIndex = currentOffset + 3;
        String phoneNumber = null;
        if (!cursor.isNull(phoneNumberIndex)) {
            phoneNumber = cursor.getString(phoneNumberIndex);
        }
        return new AliasStatusData(id, type, iban, phoneNumber);
    }

    /**
     * Reads a row for the given table alias, either from a column block or from
     * individually qualified columns; returns null for an unknown non-empty alias.
     */
    public static AliasStatusData readRowWithAlias(Cursor cursor, ColumnIndexMap<String, Integer> columnIndexMap, ColumnIndexMap<String, String> tableNames, String alias) {
        // An alias with no mapping is accepted only when empty, which falls back to the default
        // table name. A non-empty unmapped alias returns null instead of throwing.
        String tableName = tableNames.f(alias);
        if (tableName == null) {
            if (alias.length() > 0) {
                return null;
            }
            tableName = "alias_status_data";
        }
        // First strategy: a non-null entry for the bare table name is the start of four adjacent
        // columns in readRow's order. For example, 10 means id 10, type 11, iban 12 and phone
        // number 13.
        Integer blockOffset = columnIndexMap.f(tableName);
        if (blockOffset != null) {
            int intValue = blockOffset.intValue();
            Long id = null;
            if (!cursor.isNull(intValue)) {
                id = Long.valueOf(cursor.getLong(intValue));
            }
            AliasOnboardingStatus2 type = AliasStatusDbMapper.fromDbValue(cursor.getString(intValue + 1));
            int ibanIndex = intValue + 2;
            String iban = null;
            if (!cursor.isNull(ibanIndex)) {
                iban = cursor.getString(ibanIndex);
            }
            int phoneNumberIndex = intValue + 3;
            String phoneNumber = null;
            if (!cursor.isNull(phoneNumberIndex)) {
                phoneNumber = cursor.getString(phoneNumberIndex);
            }
            return new AliasStatusData(id, type, iban, phoneNumber);
        }
        // Second strategy: each column is looked up by its qualified name, such as
        // "alias_status_data.iban". Only type is required, and a missing id, iban or phone number
        // column just leaves that field null.
        Integer idColumn = columnIndexMap.f(tableName + ".id");
        Integer typeColumn = columnIndexMap.f(tableName + ".type");
        if (typeColumn != null) {
            Integer ibanColumn = columnIndexMap.f(tableName + ".iban");
            Integer phoneNumberColumn = columnIndexMap.f(tableName + ".phone_number");
            Long id = null;
            if (idColumn != null) {
                if (!cursor.isNull(idColumn.intValue())) {
                    id = Long.valueOf(cursor.getLong(idColumn.intValue()));
                }
            }
            AliasOnboardingStatus2 type = AliasStatusDbMapper.fromDbValue(cursor.getString(typeColumn.intValue()));
            String iban = null;
            if (ibanColumn != null) {
                if (!cursor.isNull(ibanColumn.intValue())) {
                    iban = cursor.getString(ibanColumn.intValue());
                }
            }
            String phoneNumber = null;
            if (phoneNumberColumn != null) {
                if (!cursor.isNull(phoneNumberColumn.intValue())) {
                    phoneNumber = cursor.getString(phoneNumberColumn.intValue());
                }
            }
            return new AliasStatusData(id, type, iban, phoneNumber);
        }
        // Reached only when neither the block entry nor the qualified type column was found.
        throw new SQLException("Selected columns did not contain table \"alias_status_data\" required column \"type\"");
    }
}
