/*
 * Maps offer records between prepared-statement parameters and cursor rows. bind fills parameters
 * 1 to 18: it sets the four required values every time and each nullable one only when it is
 * present. read and readByColumnNames rebuild a PegaOfferData from nineteen columns, the first
 * being a nullable long id that bind does not set. read walks a fixed run of columns at a shared
 * CursorIndex, while readByColumnNames resolves columns by table alias and name and fails only for
 * the required ones. Enum fields go through paired PegaEnumsKt converters, so parameter n and
 * column startIndex + n must keep describing the same field.
 */
package app.pega.offers;

import android.database.Cursor;
import android.database.SQLException;

import l1.SqlStatement;
import oa.CursorIndex;
import oa.ColumnIndexMap;

public final class PegaOfferDataMapper {
  /**
   * The four fields set without a null check, parameters 1, 2, 6 and 7, are the same four whose
   * columns readByColumnNames requires. Each of the other fourteen is set only when its value is
   * non-null.
   */
  public static void bind(SqlStatement statement, PegaOfferData data) {
    statement.I0();
    statement.z(1, data.getInteractionId());
    statement.z(2, data.getPropositionId());
    // A null field skips its parameter number altogether, so nothing is set for it after the
    // opening call on the statement; read maps an SQL NULL in that column to null.
    if (data.getHeader() != null) {
      statement.z(3, data.getHeader());
    }
    if (data.getBody() != null) {
      statement.z(4, data.getBody());
    }
    if (data.getImageUrl() != null) {
      statement.z(5, data.getImageUrl());
    }
    // touchpointToDbValue and containerTypeToDbValue must be reversed by parseTouchpoint and
    // parseContainerType. read applies those to columns startIndex + 6 and + 7 without any null
    // check.
    statement.z(6, PegaEnumsKt.touchpointToDbValue(data.getTouchpoint()));
    statement.z(7, PegaEnumsKt.containerTypeToDbValue(data.getContainerType()));
    if (data.getPositiveActionText() != null) {
      statement.z(8, data.getPositiveActionText());
    }
    if (data.getPositiveActionUrl() != null) {
      statement.z(9, data.getPositiveActionUrl());
    }
    // The enum converters run only behind a null check, so actionTypeToDbValue and
    // actionOutcomeToDbValue never receive null from bind. The positive, negative and neutral
    // groups all share these two converters.
    if (data.getPositiveActionType() != null) {
      statement.z(10, PegaEnumsKt.actionTypeToDbValue(data.getPositiveActionType()));
    }
    if (data.getPositiveActionOutcome() != null) {
      statement.z(11, PegaEnumsKt.actionOutcomeToDbValue(data.getPositiveActionOutcome()));
    }
    if (data.getNegativeActionText() != null) {
      statement.z(12, data.getNegativeActionText());
    }
    // The negative group has no URL parameter, unlike the positive one, so its numbers run from 12
    // to 14. Disclaimer then takes 15, between the negative and neutral groups.
    if (data.getNegativeActionType() != null) {
      statement.z(13, PegaEnumsKt.actionTypeToDbValue(data.getNegativeActionType()));
    }
    if (data.getNegativeActionOutcome() != null) {
      statement.z(14, PegaEnumsKt.actionOutcomeToDbValue(data.getNegativeActionOutcome()));
    }
    if (data.getDisclaimer() != null) {
      statement.z(15, data.getDisclaimer());
    }
    if (data.getNeutralActionText() != null) {
      statement.z(16, data.getNeutralActionText());
    }
    if (data.getNeutralActionType() != null) {
      statement.z(17, PegaEnumsKt.actionTypeToDbValue(data.getNeutralActionType()));
    }
    if (data.getNeutralActionOutcome() != null) {
      statement.z(18, PegaEnumsKt.actionOutcomeToDbValue(data.getNeutralActionOutcome()));
    }
  }

  public static PegaOfferData read(Cursor cursor, CursorIndex cursorIndex) {
    int startIndex = cursorIndex.offset;
    // Nineteen columns are taken starting at cursorIndex.offset, which is raised by 19 first so that a
    // following read on the same cursor starts past this table. Offset 0 is local_id, never set by
    // bind.
    cursorIndex.offset += 19;
    // Example: with offset 0, header comes from column 3, container type from 7, positive action
    // type from 10 and neutral action outcome from 18, and the offset ends at 19. Each optional
    // column is checked with isNull before it is read or parsed, so the parse calls never get an
    // SQL NULL from those columns.
    return new PegaOfferData(cursor.isNull(startIndex) ? null : cursor.getLong(startIndex), cursor.getString(startIndex + 1), cursor.getString(startIndex + 2), cursor.isNull(startIndex + 3) ? null : cursor.getString(startIndex + 3), cursor.isNull(startIndex + 4) ? null : cursor.getString(startIndex + 4), cursor.isNull(startIndex + 5) ? null : cursor.getString(startIndex + 5), PegaEnumsKt.parseTouchpoint(cursor.getString(startIndex + 6)), PegaEnumsKt.parseContainerType(cursor.getString(startIndex + 7)), cursor.isNull(startIndex + 8) ? null : cursor.getString(startIndex + 8), cursor.isNull(startIndex + 9) ? null : cursor.getString(startIndex + 9), cursor.isNull(startIndex + 10) ? null : PegaEnumsKt.parseActionType(cursor.getString(startIndex + 10)), cursor.isNull(startIndex + 11) ? null : PegaEnumsKt.parseActionOutcome(cursor.getString(startIndex + 11)), cursor.isNull(startIndex + 12) ? null : cursor.getString(startIndex + 12), cursor.isNull(startIndex + 13) ? null : PegaEnumsKt.parseActionType(cursor.getString(startIndex + 13)), cursor.isNull(startIndex + 14) ? null : PegaEnumsKt.parseActionOutcome(cursor.getString(startIndex + 14)), cursor.isNull(startIndex + 15) ? null : cursor.getString(startIndex + 15), cursor.isNull(startIndex + 16) ? null : cursor.getString(startIndex + 16), cursor.isNull(startIndex + 17) ? null : PegaEnumsKt.parseActionType(cursor.getString(startIndex + 17)), cursor.isNull(startIndex + 18) ? null : PegaEnumsKt.parseActionOutcome(cursor.getString(startIndex + 18)));
  }

  /**
   * Returns null when a non-empty alias has no entry in tableAliasMap; an empty alias falls back
   * to "pega_offer_data". When the table name itself has an index, the block is read the same way
   * as in read, but no CursorIndex is touched. Otherwise each column is looked up under a
   * "table.column" key.
   */
  public static PegaOfferData readByColumnNames(Cursor cursor,
      ColumnIndexMap<String, Integer> cursorIndexMap,
      ColumnIndexMap<String, String> tableAliasMap, String tableAlias) {
    String aliasedTableName = tableAliasMap.f(tableAlias);
    if (aliasedTableName == null) {
      if (tableAlias.length() > 0) return null;
      aliasedTableName = "pega_offer_data";
    }
    // Whole table selected: its columns follow one another from the first one.
    Integer localIdIndex = cursorIndexMap.f(aliasedTableName);
    if (localIdIndex != null) {
      int startIndex = localIdIndex;
      return new PegaOfferData(cursor.isNull(startIndex) ? null : cursor.getLong(startIndex), cursor.getString(startIndex + 1), cursor.getString(startIndex + 2), cursor.isNull(startIndex + 3) ? null : cursor.getString(startIndex + 3), cursor.isNull(startIndex + 4) ? null : cursor.getString(startIndex + 4), cursor.isNull(startIndex + 5) ? null : cursor.getString(startIndex + 5), PegaEnumsKt.parseTouchpoint(cursor.getString(startIndex + 6)), PegaEnumsKt.parseContainerType(cursor.getString(startIndex + 7)), cursor.isNull(startIndex + 8) ? null : cursor.getString(startIndex + 8), cursor.isNull(startIndex + 9) ? null : cursor.getString(startIndex + 9), cursor.isNull(startIndex + 10) ? null : PegaEnumsKt.parseActionType(cursor.getString(startIndex + 10)), cursor.isNull(startIndex + 11) ? null : PegaEnumsKt.parseActionOutcome(cursor.getString(startIndex + 11)), cursor.isNull(startIndex + 12) ? null : cursor.getString(startIndex + 12), cursor.isNull(startIndex + 13) ? null : PegaEnumsKt.parseActionType(cursor.getString(startIndex + 13)), cursor.isNull(startIndex + 14) ? null : PegaEnumsKt.parseActionOutcome(cursor.getString(startIndex + 14)), cursor.isNull(startIndex + 15) ? null : cursor.getString(startIndex + 15), cursor.isNull(startIndex + 16) ? null : cursor.getString(startIndex + 16), cursor.isNull(startIndex + 17) ? null : PegaEnumsKt.parseActionType(cursor.getString(startIndex + 17)), cursor.isNull(startIndex + 18) ? null : PegaEnumsKt.parseActionOutcome(cursor.getString(startIndex + 18)));
    }
    // local_id is optional: when it is not selected, the id is null rather than an error.
    localIdIndex = cursorIndexMap.f(aliasedTableName + '.' + "local_id");
    Integer interactionIdIndex = cursorIndexMap.f(aliasedTableName + '.' + "interaction_id");
    // Only interaction_id, proposition_id, touchpoint and container_type throw SQLException when
    // missing. They are checked in that order, so the first missing one is the one named.
    if (interactionIdIndex == null) throw new SQLException("Selected columns did not contain table \"pega_offer_data\" required column \"interaction_id\"");
    Integer propositionIdIndex = cursorIndexMap.f(aliasedTableName + '.' + "proposition_id");
    if (propositionIdIndex == null) throw new SQLException("Selected columns did not contain table \"pega_offer_data\" required column \"proposition_id\"");
    // The other fourteen columns may be left out of the selection, and their indexes then stay
    // null.
    Integer headerIndex = cursorIndexMap.f(aliasedTableName + '.' + "header");
    Integer bodyIndex = cursorIndexMap.f(aliasedTableName + '.' + "body");
    Integer imageUrlIndex = cursorIndexMap.f(aliasedTableName + '.' + "image_url");
    Integer touchpointIndex = cursorIndexMap.f(aliasedTableName + '.' + "touchpoint");
    if (touchpointIndex == null) throw new SQLException("Selected columns did not contain table \"pega_offer_data\" required column \"touchpoint\"");
    Integer containerTypeIndex = cursorIndexMap.f(aliasedTableName + '.' + "container_type");
    if (containerTypeIndex == null) throw new SQLException("Selected columns did not contain table \"pega_offer_data\" required column \"container_type\"");
    Integer positiveActionTextIndex = cursorIndexMap.f(aliasedTableName + '.' + "positive_action_text");
    Integer positiveActionUrlIndex = cursorIndexMap.f(aliasedTableName + '.' + "positive_action_url");
    Integer positiveActionTypeIndex = cursorIndexMap.f(aliasedTableName + '.' + "positive_action_type");
    Integer positiveActionOutcomeIndex = cursorIndexMap.f(aliasedTableName + '.' + "positive_action_outcome");
    Integer negativeActionTextIndex = cursorIndexMap.f(aliasedTableName + '.' + "negative_action_text");
    Integer negativeActionTypeIndex = cursorIndexMap.f(aliasedTableName + '.' + "negative_action_type");
    Integer negativeActionOutcomeIndex = cursorIndexMap.f(aliasedTableName + '.' + "negative_action_outcome");
    Integer disclaimerIndex = cursorIndexMap.f(aliasedTableName + '.' + "disclaimer");
    Integer neutralActionTextIndex = cursorIndexMap.f(aliasedTableName + '.' + "neutral_action_text");
    Integer neutralActionTypeIndex = cursorIndexMap.f(aliasedTableName + '.' + "neutral_action_type");
    Integer neutralActionOutcomeIndex = cursorIndexMap.f(aliasedTableName + '.' + "neutral_action_outcome");
    // A field is null when its column was not selected or holds SQL NULL, and enum parsers run
    // only for present, non-null columns. The four required columns are read without an isNull
    // check.
    return new PegaOfferData(localIdIndex != null && !cursor.isNull(localIdIndex) ? cursor.getLong(localIdIndex) : null, cursor.getString(interactionIdIndex), cursor.getString(propositionIdIndex), headerIndex != null && !cursor.isNull(headerIndex) ? cursor.getString(headerIndex) : null, bodyIndex != null && !cursor.isNull(bodyIndex) ? cursor.getString(bodyIndex) : null, imageUrlIndex != null && !cursor.isNull(imageUrlIndex) ? cursor.getString(imageUrlIndex) : null, PegaEnumsKt.parseTouchpoint(cursor.getString(touchpointIndex)), PegaEnumsKt.parseContainerType(cursor.getString(containerTypeIndex)), positiveActionTextIndex != null && !cursor.isNull(positiveActionTextIndex) ? cursor.getString(positiveActionTextIndex) : null, positiveActionUrlIndex != null && !cursor.isNull(positiveActionUrlIndex) ? cursor.getString(positiveActionUrlIndex) : null, positiveActionTypeIndex != null && !cursor.isNull(positiveActionTypeIndex) ? PegaEnumsKt.parseActionType(cursor.getString(positiveActionTypeIndex)) : null, positiveActionOutcomeIndex != null && !cursor.isNull(positiveActionOutcomeIndex) ? PegaEnumsKt.parseActionOutcome(cursor.getString(positiveActionOutcomeIndex)) : null, negativeActionTextIndex != null && !cursor.isNull(negativeActionTextIndex) ? cursor.getString(negativeActionTextIndex) : null, negativeActionTypeIndex != null && !cursor.isNull(negativeActionTypeIndex) ? PegaEnumsKt.parseActionType(cursor.getString(negativeActionTypeIndex)) : null, negativeActionOutcomeIndex != null && !cursor.isNull(negativeActionOutcomeIndex) ? PegaEnumsKt.parseActionOutcome(cursor.getString(negativeActionOutcomeIndex)) : null, disclaimerIndex != null && !cursor.isNull(disclaimerIndex) ? cursor.getString(disclaimerIndex) : null, neutralActionTextIndex != null && !cursor.isNull(neutralActionTextIndex) ? cursor.getString(neutralActionTextIndex) : null, neutralActionTypeIndex != null && !cursor.isNull(neutralActionTypeIndex) ? PegaEnumsKt.parseActionType(cursor.getString(neutralActionTypeIndex)) : null, neutralActionOutcomeIndex != null && !cursor.isNull(neutralActionOutcomeIndex) ? PegaEnumsKt.parseActionOutcome(cursor.getString(neutralActionOutcomeIndex)) : null);
  }
}
