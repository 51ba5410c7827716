/*
 * Maps a card record (CardData) to and from its database form: fillValues copies it into a map
 * keyed by column name, bindInsertStatement and bindUpdateStatement bind it to positions 1 to 30
 * of a prepared statement, and the two read methods rebuild it from a Cursor row. Booleans travel
 * as integers through BooleanIntegerConverter, and the enum-like fields go through the
 * CardMapperKt to/from functions, so every write path and read path must use matching conversions.
 * All methods share one column order: id at 0, then card_id through pin_reminder_allowed at 1 to
 * 30. Columns 19 to 30 are nullable, while the others are read without null checks.
 */
package app.card2;

import android.database.Cursor;
import android.database.SQLException;

import app.convert.BooleanIntegerConverter;
import l1.SqlStatement;
import oa.ColumnIndexMap;
import oa.CursorIndex;

import java.util.Objects;

/**
 * Holds only static methods and no fields; the only state that passes between calls is the offset
 * inside the CursorIndex handed to readFromCursor.
 */
public final class CardMapper {

  /**
   * Dumps database object into content values for easy access
   */
  public static void fillValues(final CardData obj, final ColumnIndexMap<String, Object> values) {
    // The map is cleared first so that keys left over from a previous object cannot survive.
    // Because id and the optional columns below are only put when non-null, a missing key rather
    // than a null value marks them as unset.
    values.clear();
    // id is left out when null, which is the state isNew treats as not yet inserted, so an unsaved
    // card produces a map without an id key.
    if (obj.getId() != null) values.put("id", obj.getId());
    values.put("card_id", obj.getCardId());
    values.put("account_owner_id", obj.getAccountOwnerId());
    values.put("account_id", obj.getAccountId());
    values.put("number", obj.getNumber());
    values.put("bin", obj.getBin());
    values.put("valid_until", obj.getValidUntil());
    values.put("card_holder_id", obj.getCardHolderId());
    values.put("card_holder_name", obj.getCardHolderName());
    // parent_type, state, digitization_progression and delivery_method are stored as the encoded
    // values returned by CardMapperKt. The read methods decode them with the matching
    // to-functions, so changing one side requires changing the other.
    values.put("parent_type", CardMapperKt.fromParentType(obj.getParentType()));
    values.put("type", obj.getType());
    values.put("type_id", obj.getTypeId());
    values.put("art_url", obj.getArtUrl());
    // Boolean columns are stored as integers, and the read methods turn them back with
    // BooleanIntegerConverter.toBoolean.
    values.put("contactless", BooleanIntegerConverter.toInteger(obj.getContactless()));
    values.put("contactless_allowed", BooleanIntegerConverter.toInteger(obj.getContactlessAllowed()));
    values.put("contactless_enabled", BooleanIntegerConverter.toInteger(obj.getContactlessEnabled()));
    values.put("state", CardMapperKt.fromCardState(obj.getState()));
    values.put("digitizable", BooleanIntegerConverter.toInteger(obj.getDigitizable()));
    values.put("digitization_progression", CardMapperKt.fromDigitizationProgression(obj.getDigitizationProgression()));
    // From here on, each column is optional and is put only when its getter returns non-null,
    // mirroring positions 19 to 30 in the bind methods and the isNull checks in the readers.
    if (obj.getDigitizedCardId() != null) values.put("digitized_card_id", obj.getDigitizedCardId());
    if (obj.getDeliveryMethod() != null) values.put("delivery_method", CardMapperKt.fromDeliveryMethod(obj.getDeliveryMethod()));
    if (obj.getInternetShoppingEnabled() != null) values.put("internet_shopping_enabled", BooleanIntegerConverter.toInteger(obj.getInternetShoppingEnabled()));
    if (obj.getContactlessStateChangeAllowed() != null) values.put("contactless_state_change_allowed", BooleanIntegerConverter.toInteger(obj.getContactlessStateChangeAllowed()));
    if (obj.getInternetShoppingStateChangeAllowed() != null) values.put("internet_shopping_state_change_allowed", BooleanIntegerConverter.toInteger(obj.getInternetShoppingStateChangeAllowed()));
    if (obj.getActivationAllowed() != null) values.put("activation_allowed", BooleanIntegerConverter.toInteger(obj.getActivationAllowed()));
    if (obj.getLimitsChangeAllowed() != null) values.put("limits_change_allowed", BooleanIntegerConverter.toInteger(obj.getLimitsChangeAllowed()));
    if (obj.getStateChangeAllowed() != null) values.put("state_change_allowed", BooleanIntegerConverter.toInteger(obj.getStateChangeAllowed()));
    if (obj.getDigitizationAllowed() != null) values.put("digitization_allowed", BooleanIntegerConverter.toInteger(obj.getDigitizationAllowed()));
    if (obj.getForegroundColor() != null) values.put("foreground_color", obj.getForegroundColor());
    if (obj.getReplacementUrl() != null) values.put("replacement_url", obj.getReplacementUrl());
    if (obj.getPinReminderAllowed() != null) values.put("pin_reminder_allowed", BooleanIntegerConverter.toInteger(obj.getPinReminderAllowed()));
  }

  /**
   * Bind values in the object instance to prepared statement. Run should be called by the
   * implementor.
   */
  public static void bindInsertStatement(final SqlStatement sql, final CardData obj) {
    // Bindings are cleared first because positions 19 to 30 are skipped, not bound, when their
    // value is null; without the clear, a reused statement could keep values from the object bound
    // before.
    sql.clearBindings();
    // Positions 1 to 30 follow the column order card_id through pin_reminder_allowed, one short of
    // the cursor layout because id is not bound here; the statement's placeholders must list the
    // columns in this order.
    sql.bindString(1, obj.getCardId());
    sql.bindString(2, obj.getAccountOwnerId());
    sql.bindString(3, obj.getAccountId());
    sql.bindString(4, obj.getNumber());
    sql.bindString(5, obj.getBin());
    // valid_until and the converted enum and boolean values go through bindLong, and the text
    // columns through bindString. Among the converted values, delivery_method at position 20 is
    // the one bound as a string.
    sql.bindLong(6, obj.getValidUntil());
    sql.bindString(7, obj.getCardHolderId());
    sql.bindString(8, obj.getCardHolderName());
    sql.bindLong(9, CardMapperKt.fromParentType(obj.getParentType()));
    sql.bindString(10, obj.getType());
    sql.bindString(11, obj.getTypeId());
    sql.bindString(12, obj.getArtUrl());
    sql.bindLong(13, BooleanIntegerConverter.toInteger(obj.getContactless()));
    sql.bindLong(14, BooleanIntegerConverter.toInteger(obj.getContactlessAllowed()));
    sql.bindLong(15, BooleanIntegerConverter.toInteger(obj.getContactlessEnabled()));
    sql.bindLong(16, CardMapperKt.fromCardState(obj.getState()));
    sql.bindLong(17, BooleanIntegerConverter.toInteger(obj.getDigitizable()));
    sql.bindLong(18, CardMapperKt.fromDigitizationProgression(obj.getDigitizationProgression()));
    // Each optional position is bound only when its value is non-null. For example, a card with no
    // foreground color binds nothing at 28, so that position stays as clearBindings left it.
    if (obj.getDigitizedCardId() != null) sql.bindString(19, obj.getDigitizedCardId());
    if (obj.getDeliveryMethod() != null) sql.bindString(20, CardMapperKt.fromDeliveryMethod(obj.getDeliveryMethod()));
    if (obj.getInternetShoppingEnabled() != null) sql.bindLong(21, BooleanIntegerConverter.toInteger(obj.getInternetShoppingEnabled()));
    if (obj.getContactlessStateChangeAllowed() != null) sql.bindLong(22, BooleanIntegerConverter.toInteger(obj.getContactlessStateChangeAllowed()));
    if (obj.getInternetShoppingStateChangeAllowed() != null) sql.bindLong(23, BooleanIntegerConverter.toInteger(obj.getInternetShoppingStateChangeAllowed()));
    if (obj.getActivationAllowed() != null) sql.bindLong(24, BooleanIntegerConverter.toInteger(obj.getActivationAllowed()));
    if (obj.getLimitsChangeAllowed() != null) sql.bindLong(25, BooleanIntegerConverter.toInteger(obj.getLimitsChangeAllowed()));
    if (obj.getStateChangeAllowed() != null) sql.bindLong(26, BooleanIntegerConverter.toInteger(obj.getStateChangeAllowed()));
    if (obj.getDigitizationAllowed() != null) sql.bindLong(27, BooleanIntegerConverter.toInteger(obj.getDigitizationAllowed()));
    if (obj.getForegroundColor() != null) sql.bindString(28, obj.getForegroundColor());
    if (obj.getReplacementUrl() != null) sql.bindString(29, obj.getReplacementUrl());
    // pin_reminder_allowed at 30 is the last position. A new column has to be added in the same
    // place in fillValues, both bind methods, both readers and the 31-column count in
    // readFromCursor, or the positions drift apart.
    if (obj.getPinReminderAllowed() != null) sql.bindLong(30, BooleanIntegerConverter.toInteger(obj.getPinReminderAllowed()));
  }

  /**
   * Bind values in the object instance to prepared statement. Run should be called by the
   * implementor.
   */
  public static void bindUpdateStatement(final SqlStatement sql, final CardData obj) {
    // Binds the same 30 positions in the same order as bindInsertStatement, clearing first for the
    // same reason. id is not among them, so if the update statement names its row through a key
    // placeholder, that value has to be bound separately, for example with bindColumn at a
    // position after 30.
    sql.clearBindings();
    sql.bindString(1, obj.getCardId());
    sql.bindString(2, obj.getAccountOwnerId());
    sql.bindString(3, obj.getAccountId());
    sql.bindString(4, obj.getNumber());
    sql.bindString(5, obj.getBin());
    sql.bindLong(6, obj.getValidUntil());
    sql.bindString(7, obj.getCardHolderId());
    sql.bindString(8, obj.getCardHolderName());
    sql.bindLong(9, CardMapperKt.fromParentType(obj.getParentType()));
    sql.bindString(10, obj.getType());
    sql.bindString(11, obj.getTypeId());
    sql.bindString(12, obj.getArtUrl());
    sql.bindLong(13, BooleanIntegerConverter.toInteger(obj.getContactless()));
    sql.bindLong(14, BooleanIntegerConverter.toInteger(obj.getContactlessAllowed()));
    sql.bindLong(15, BooleanIntegerConverter.toInteger(obj.getContactlessEnabled()));
    sql.bindLong(16, CardMapperKt.fromCardState(obj.getState()));
    sql.bindLong(17, BooleanIntegerConverter.toInteger(obj.getDigitizable()));
    sql.bindLong(18, CardMapperKt.fromDigitizationProgression(obj.getDigitizationProgression()));
    if (obj.getDigitizedCardId() != null) sql.bindString(19, obj.getDigitizedCardId());
    if (obj.getDeliveryMethod() != null) sql.bindString(20, CardMapperKt.fromDeliveryMethod(obj.getDeliveryMethod()));
    if (obj.getInternetShoppingEnabled() != null) sql.bindLong(21, BooleanIntegerConverter.toInteger(obj.getInternetShoppingEnabled()));
    if (obj.getContactlessStateChangeAllowed() != null) sql.bindLong(22, BooleanIntegerConverter.toInteger(obj.getContactlessStateChangeAllowed()));
    if (obj.getInternetShoppingStateChangeAllowed() != null) sql.bindLong(23, BooleanIntegerConverter.toInteger(obj.getInternetShoppingStateChangeAllowed()));
    if (obj.getActivationAllowed() != null) sql.bindLong(24, BooleanIntegerConverter.toInteger(obj.getActivationAllowed()));
    if (obj.getLimitsChangeAllowed() != null) sql.bindLong(25, BooleanIntegerConverter.toInteger(obj.getLimitsChangeAllowed()));
    if (obj.getStateChangeAllowed() != null) sql.bindLong(26, BooleanIntegerConverter.toInteger(obj.getStateChangeAllowed()));
    if (obj.getDigitizationAllowed() != null) sql.bindLong(27, BooleanIntegerConverter.toInteger(obj.getDigitizationAllowed()));
    if (obj.getForegroundColor() != null) sql.bindString(28, obj.getForegroundColor());
    if (obj.getReplacementUrl() != null) sql.bindString(29, obj.getReplacementUrl());
    if (obj.getPinReminderAllowed() != null) sql.bindLong(30, BooleanIntegerConverter.toInteger(obj.getPinReminderAllowed()));
  }

  /**
   * Bind specific value from object to prepared statement
   */
  public static void bindColumn(final SqlStatement sql, final int position, final String column,
      final CardData obj) {
    // Only id and card_id, the two columns isNew accepts, are handled here; any other name falls
    // through, binds nothing and leaves the position as it was.
    switch (column) {
    case "id":
      // A null id fails here with a NullPointerException carrying this message, rather than a null
      // reaching bindLong.
      Objects.requireNonNull(obj.getId(), "id column is null");
      sql.bindLong(position, obj.getId());
      break;
    case "card_id":
      sql.bindString(position, obj.getCardId());
      break;
    default:
      // No other columns
    }
  }

  /**
   * Determine whether the object still has to be inserted, judged by the given unique column.
   */
  public static boolean isNew(final String column, final CardData obj) {
    // Only id and card_id are accepted; any other column throws, so callers must pass one of these
    // two names.
    switch (column) {
    case "id":
      // A null id marks the card as new; the write methods never supply an id themselves, so this
      // only turns false once the object carries one.
      return obj.getId() == null;
    case "card_id":
      // Judged by card_id, a card is never reported as new whatever its values, so with this
      // column the caller always takes the not-new path.
      return false;
    default:
      throw new IllegalStateException("Column "+column+" is not unique");
    }
  }

  /**
   * Returns unique ID of the object for referencing in relations
   */
  public static Long getReferenceId(final CardData obj) {
    // Returns null for a card whose id is unset, so any relation built on the result has to handle
    // that case.
    return obj.getId();
  }

  /**
   * Read object instance from cursor
   */
  public static CardData readFromCursor(Cursor cursor, CursorIndex index) {
    // The object's 31 columns are expected to sit side by side starting at index.offset, in the
    // order id, card_id, and so on through pin_reminder_allowed, as listed below.
    int i = index.offset;
    // The offset is advanced by the column count so the next mapper sharing this CursorIndex
    // starts right after this object. With offset 0, this call reads columns 0 to 30 and leaves
    // the offset at 31. The offset moves before reading, so it has already advanced even if a read
    // below throws.
    index.offset += 31;

    // id and columns 19 to 30 are checked with isNull and become null; columns 1 to 18 are read
    // directly with no check, so the query must supply them.
    CardData out = new CardData(
        cursor.isNull(i) ? null : cursor.getLong(i), //id (0)
        cursor.getString(i + 1), //card_id (1)
        cursor.getString(i + 2), //account_owner_id (2)
        cursor.getString(i + 3), //account_id (3)
        cursor.getString(i + 4), //number (4)
        cursor.getString(i + 5), //bin (5)
        cursor.getLong(i + 6), //valid_until (6)
        cursor.getString(i + 7), //card_holder_id (7)
        cursor.getString(i + 8), //card_holder_name (8)
        CardMapperKt.toParentType(cursor.getInt(i + 9)), //parent_type (9)
        cursor.getString(i + 10), //type (10)
        cursor.getString(i + 11), //type_id (11)
        cursor.getString(i + 12), //art_url (12)
        BooleanIntegerConverter.toBoolean(cursor.getInt(i + 13)), //contactless (13)
        BooleanIntegerConverter.toBoolean(cursor.getInt(i + 14)), //contactless_allowed (14)
        BooleanIntegerConverter.toBoolean(cursor.getInt(i + 15)), //contactless_enabled (15)
        CardMapperKt.toCardState(cursor.getInt(i + 16)), //state (16)
        BooleanIntegerConverter.toBoolean(cursor.getInt(i + 17)), //digitizable (17)
        CardMapperKt.toDigitizationProgression(cursor.getInt(i + 18)), //digitization_progression (18)
        cursor.isNull(i + 19) ? null : cursor.getString(i + 19), //digitized_card_id (19)
        cursor.isNull(i + 20) ? null : CardMapperKt.toDeliveryMethod(cursor.getString(i + 20)), //delivery_method (20)
        cursor.isNull(i + 21) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 21)), //internet_shopping_enabled (21)
        cursor.isNull(i + 22) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 22)), //contactless_state_change_allowed (22)
        cursor.isNull(i + 23) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 23)), //internet_shopping_state_change_allowed (23)
        cursor.isNull(i + 24) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 24)), //activation_allowed (24)
        cursor.isNull(i + 25) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 25)), //limits_change_allowed (25)
        cursor.isNull(i + 26) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 26)), //state_change_allowed (26)
        cursor.isNull(i + 27) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 27)), //digitization_allowed (27)
        cursor.isNull(i + 28) ? null : cursor.getString(i + 28), //foreground_color (28)
        cursor.isNull(i + 29) ? null : cursor.getString(i + 29), //replacement_url (29)
        cursor.isNull(i + 30) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 30)) //pin_reminder_allowed (30)
    );

    return out;
  }

  /**
   * Read object instance from cursor
   */
  public static CardData readScopedFromCursor(Cursor cursor, ColumnIndexMap<String, Integer> columns,
      ColumnIndexMap<String, String> scopedResults, String table) {
    // Check whether the object is scoped (table.column) or not
    String prefix = scopedResults.get(table);
    // scopedResults maps a table to the prefix its columns were selected under. A missing entry
    // for a non-empty table name means this card is not part of the result, so null is returned
    // instead of an error.
    if (prefix == null) {
      if (table.length() > 0) return null;
      // With an empty table name and no scoped entry, the plain table name card_data is used as
      // the prefix.
      prefix = "card_data";
    }
    Integer index;
    // If the prefix itself is a key in columns, its value is the start index of a block laid out
    // exactly as in readFromCursor, and all 31 columns are read by offset from there.
    index = columns.get(prefix);
    if (index != null) {
      //noinspection ConstantConditions
      int i = index;

      // The per-column rules match readFromCursor: id and columns 19 to 30 may be null, and
      // columns 1 to 18 are read without a check.
      CardData out = new CardData(
          cursor.isNull(i) ? null : cursor.getLong(i), //id (0)
          cursor.getString(i + 1), //card_id (1)
          cursor.getString(i + 2), //account_owner_id (2)
          cursor.getString(i + 3), //account_id (3)
          cursor.getString(i + 4), //number (4)
          cursor.getString(i + 5), //bin (5)
          cursor.getLong(i + 6), //valid_until (6)
          cursor.getString(i + 7), //card_holder_id (7)
          cursor.getString(i + 8), //card_holder_name (8)
          CardMapperKt.toParentType(cursor.getInt(i + 9)), //parent_type (9)
          cursor.getString(i + 10), //type (10)
          cursor.getString(i + 11), //type_id (11)
          cursor.getString(i + 12), //art_url (12)
          BooleanIntegerConverter.toBoolean(cursor.getInt(i + 13)), //contactless (13)
          BooleanIntegerConverter.toBoolean(cursor.getInt(i + 14)), //contactless_allowed (14)
          BooleanIntegerConverter.toBoolean(cursor.getInt(i + 15)), //contactless_enabled (15)
          CardMapperKt.toCardState(cursor.getInt(i + 16)), //state (16)
          BooleanIntegerConverter.toBoolean(cursor.getInt(i + 17)), //digitizable (17)
          CardMapperKt.toDigitizationProgression(cursor.getInt(i + 18)), //digitization_progression (18)
          cursor.isNull(i + 19) ? null : cursor.getString(i + 19), //digitized_card_id (19)
          cursor.isNull(i + 20) ? null : CardMapperKt.toDeliveryMethod(cursor.getString(i + 20)), //delivery_method (20)
          cursor.isNull(i + 21) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 21)), //internet_shopping_enabled (21)
          cursor.isNull(i + 22) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 22)), //contactless_state_change_allowed (22)
          cursor.isNull(i + 23) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 23)), //internet_shopping_state_change_allowed (23)
          cursor.isNull(i + 24) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 24)), //activation_allowed (24)
          cursor.isNull(i + 25) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 25)), //limits_change_allowed (25)
          cursor.isNull(i + 26) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 26)), //state_change_allowed (26)
          cursor.isNull(i + 27) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 27)), //digitization_allowed (27)
          cursor.isNull(i + 28) ? null : cursor.getString(i + 28), //foreground_color (28)
          cursor.isNull(i + 29) ? null : cursor.getString(i + 29), //replacement_url (29)
          cursor.isNull(i + 30) ? null : BooleanIntegerConverter.toBoolean(cursor.getInt(i + 30)) //pin_reminder_allowed (30)
      );

      return out;
    }
    // Using full name variation
    Integer idIndex;
    // Otherwise, each column is looked up by its full name, prefix plus dot plus column; with
    // prefix c, card_id is found under c.card_id. id is looked up but not required.
    idIndex = columns.get(prefix + ".id");
    Integer cardIdIndex = columns.get(prefix + ".card_id");
    // Each of the 18 non-nullable columns must be present, and the first missing one stops the
    // read with a SQLException. The message names card_data whatever prefix was actually used.
    if (cardIdIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"card_id\"");
    Integer accountOwnerIdIndex = columns.get(prefix + ".account_owner_id");
    if (accountOwnerIdIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"account_owner_id\"");
    Integer accountIdIndex = columns.get(prefix + ".account_id");
    if (accountIdIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"account_id\"");
    Integer numberIndex = columns.get(prefix + ".number");
    if (numberIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"number\"");
    Integer binIndex = columns.get(prefix + ".bin");
    if (binIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"bin\"");
    Integer validUntilIndex = columns.get(prefix + ".valid_until");
    if (validUntilIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"valid_until\"");
    Integer cardHolderIdIndex = columns.get(prefix + ".card_holder_id");
    if (cardHolderIdIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"card_holder_id\"");
    Integer cardHolderNameIndex = columns.get(prefix + ".card_holder_name");
    if (cardHolderNameIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"card_holder_name\"");
    Integer parentTypeIndex = columns.get(prefix + ".parent_type");
    if (parentTypeIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"parent_type\"");
    Integer typeIndex = columns.get(prefix + ".type");
    if (typeIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"type\"");
    Integer typeIdIndex = columns.get(prefix + ".type_id");
    if (typeIdIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"type_id\"");
    Integer artUrlIndex = columns.get(prefix + ".art_url");
    if (artUrlIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"art_url\"");
    Integer contactlessIndex = columns.get(prefix + ".contactless");
    if (contactlessIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"contactless\"");
    Integer contactlessAllowedIndex = columns.get(prefix + ".contactless_allowed");
    if (contactlessAllowedIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"contactless_allowed\"");
    Integer contactlessEnabledIndex = columns.get(prefix + ".contactless_enabled");
    if (contactlessEnabledIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"contactless_enabled\"");
    Integer stateIndex = columns.get(prefix + ".state");
    if (stateIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"state\"");
    Integer digitizableIndex = columns.get(prefix + ".digitizable");
    if (digitizableIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"digitizable\"");
    Integer digitizationProgressionIndex = columns.get(prefix + ".digitization_progression");
    if (digitizationProgressionIndex == null) throw new SQLException("Selected columns did not contain table \"card_data\" required column \"digitization_progression\"");
    // The nullable columns may be absent from the selection; a missing index and an SQL NULL both
    // leave the field null in the object.
    Integer digitizedCardIdIndex = columns.get(prefix + ".digitized_card_id");
    Integer deliveryMethodIndex = columns.get(prefix + ".delivery_method");
    Integer internetShoppingEnabledIndex = columns.get(prefix + ".internet_shopping_enabled");
    Integer contactlessStateChangeAllowedIndex = columns.get(prefix + ".contactless_state_change_allowed");
    Integer internetShoppingStateChangeAllowedIndex = columns.get(prefix + ".internet_shopping_state_change_allowed");
    Integer activationAllowedIndex = columns.get(prefix + ".activation_allowed");
    Integer limitsChangeAllowedIndex = columns.get(prefix + ".limits_change_allowed");
    Integer stateChangeAllowedIndex = columns.get(prefix + ".state_change_allowed");
    Integer digitizationAllowedIndex = columns.get(prefix + ".digitization_allowed");
    Integer foregroundColorIndex = columns.get(prefix + ".foreground_color");
    Integer replacementUrlIndex = columns.get(prefix + ".replacement_url");
    Integer pinReminderAllowedIndex = columns.get(prefix + ".pin_reminder_allowed");

    // id and the optional fields are read only when both the index is known and the cell is not
    // NULL, while every required field is read straight from its resolved index.
    CardData out = new CardData(
        idIndex != null && !cursor.isNull(idIndex) ? cursor.getLong(idIndex) : null, //id (0)
        cursor.getString(cardIdIndex), //card_id (1)
        cursor.getString(accountOwnerIdIndex), //account_owner_id (2)
        cursor.getString(accountIdIndex), //account_id (3)
        cursor.getString(numberIndex), //number (4)
        cursor.getString(binIndex), //bin (5)
        cursor.getLong(validUntilIndex), //valid_until (6)
        cursor.getString(cardHolderIdIndex), //card_holder_id (7)
        cursor.getString(cardHolderNameIndex), //card_holder_name (8)
        CardMapperKt.toParentType(cursor.getInt(parentTypeIndex)), //parent_type (9)
        cursor.getString(typeIndex), //type (10)
        cursor.getString(typeIdIndex), //type_id (11)
        cursor.getString(artUrlIndex), //art_url (12)
        BooleanIntegerConverter.toBoolean(cursor.getInt(contactlessIndex)), //contactless (13)
        BooleanIntegerConverter.toBoolean(cursor.getInt(contactlessAllowedIndex)), //contactless_allowed (14)
        BooleanIntegerConverter.toBoolean(cursor.getInt(contactlessEnabledIndex)), //contactless_enabled (15)
        CardMapperKt.toCardState(cursor.getInt(stateIndex)), //state (16)
        BooleanIntegerConverter.toBoolean(cursor.getInt(digitizableIndex)), //digitizable (17)
        CardMapperKt.toDigitizationProgression(cursor.getInt(digitizationProgressionIndex)), //digitization_progression (18)
        digitizedCardIdIndex != null && !cursor.isNull(digitizedCardIdIndex) ? cursor.getString(digitizedCardIdIndex) : null, //digitized_card_id (19)
        deliveryMethodIndex != null && !cursor.isNull(deliveryMethodIndex) ? CardMapperKt.toDeliveryMethod(cursor.getString(deliveryMethodIndex)) : null, //delivery_method (20)
        internetShoppingEnabledIndex != null && !cursor.isNull(internetShoppingEnabledIndex) ? BooleanIntegerConverter.toBoolean(cursor.getInt(internetShoppingEnabledIndex)) : null, //internet_shopping_enabled (21)
        contactlessStateChangeAllowedIndex != null && !cursor.isNull(contactlessStateChangeAllowedIndex) ? BooleanIntegerConverter.toBoolean(cursor.getInt(contactlessStateChangeAllowedIndex)) : null, //contactless_state_change_allowed (22)
        internetShoppingStateChangeAllowedIndex != null && !cursor.isNull(internetShoppingStateChangeAllowedIndex) ? BooleanIntegerConverter.toBoolean(cursor.getInt(internetShoppingStateChangeAllowedIndex)) : null, //internet_shopping_state_change_allowed (23)
        activationAllowedIndex != null && !cursor.isNull(activationAllowedIndex) ? BooleanIntegerConverter.toBoolean(cursor.getInt(activationAllowedIndex)) : null, //activation_allowed (24)
        limitsChangeAllowedIndex != null && !cursor.isNull(limitsChangeAllowedIndex) ? BooleanIntegerConverter.toBoolean(cursor.getInt(limitsChangeAllowedIndex)) : null, //limits_change_allowed (25)
        stateChangeAllowedIndex != null && !cursor.isNull(stateChangeAllowedIndex) ? BooleanIntegerConverter.toBoolean(cursor.getInt(stateChangeAllowedIndex)) : null, //state_change_allowed (26)
        digitizationAllowedIndex != null && !cursor.isNull(digitizationAllowedIndex) ? BooleanIntegerConverter.toBoolean(cursor.getInt(digitizationAllowedIndex)) : null, //digitization_allowed (27)
        foregroundColorIndex != null && !cursor.isNull(foregroundColorIndex) ? cursor.getString(foregroundColorIndex) : null, //foreground_color (28)
        replacementUrlIndex != null && !cursor.isNull(replacementUrlIndex) ? cursor.getString(replacementUrlIndex) : null, //replacement_url (29)
        pinReminderAllowedIndex != null && !cursor.isNull(pinReminderAllowedIndex) ? BooleanIntegerConverter.toBoolean(cursor.getInt(pinReminderAllowedIndex)) : null //pin_reminder_allowed (30)
    );

    return out;
  }

}
