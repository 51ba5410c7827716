/*
 * Converts between rows of virtual_assistant_message_data and VirtualAssistantMessageData. Message
 * type and direction pass through ChatEnumMappingsKt string conversions. The created and admitted
 * dates pass through the ConvertersKt millisecond conversions. bindInsert writes six parameters,
 * readEntity reads seven consecutive columns from a shared cursor offset and advances it, and
 * readEntityAliased locates the columns by name.
 */
package app.chat;

import android.database.Cursor;
import android.database.SQLException;

import app.retry2.ConvertersKt;

import com.belleto.mobile.data.va.ChatMessageType;

import l1.SqlStatement;

import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class MessageDataMapper {
  public static void bindInsert(final SqlStatement statement,
      final VirtualAssistantMessageData entity) {
    // Clearing lets a skipped agent alias or type end up NULL instead of keeping the previous
    // entity's binding.
    statement.clearBindings();
    String conversationId = entity.getConversationId();
    // Parameter order: 1 conversation id, 2 agent alias, 3 type, 4 direction, 5 created, 6
    // admitted. The local id is not bound.
    statement.bindString(1, conversationId);
    String agentAlias = entity.getAgentAlias();
    if (agentAlias != null) {
      statement.bindString(2, agentAlias);
    }
    ChatMessageType type = entity.getType();
    if (type != null) {
      String typeValue = ChatEnumMappingsKt.messageTypeToDbValue(type);
      statement.bindString(3, typeValue);
    }
    // Unlike the type, the direction is converted and bound with no null check.
    String directionValue = ChatEnumMappingsKt.directionToDbValue(entity.getDirection());
    statement.bindString(4, directionValue);
    {
      // The created date is turned into milliseconds by dateToMillis and then bound as a long.
      Long millis = ConvertersKt.dateToMillis(entity.getCreated());
      statement.bindLong(5, millis);
    }
    {
      Long millis = ConvertersKt.dateToMillis(entity.getAdmitted());
      statement.bindLong(6, millis);
    }
  }

  /**
   * Column layout from the offset: local id, conversation id, agent alias, type, direction,
   * created, admitted. Example: offset 0 reads columns 0 to 6 and leaves the offset at 7.
   */
  public static VirtualAssistantMessageData readEntity(final Cursor cursor,
      final CursorIndex columnOffset) {
    VirtualAssistantMessageData entity;
    Long localId;
    int index = columnOffset.offset;
    // Advance the shared offset past this table's seven columns
    columnOffset.offset = index + 7;
    if (cursor.isNull(index)) {
      localId = null;
    } else {
      localId = Long.valueOf(cursor.getLong(index));
    }
    {
      String conversationId = cursor.getString(index + 1);
      {
        String agentAlias;
        if (cursor.isNull(index + 2)) {
          agentAlias = null;
        } else {
          agentAlias = cursor.getString(index + 2);
        }
        {
          ChatMessageType type;
          // The type is decoded only when its column is not NULL; otherwise the field stays null.
          if (cursor.isNull(index + 3)) {
            type = null;
          } else {
            type = ChatEnumMappingsKt.messageTypeFromDbValue(cursor.getString(index + 3));
          }
          // Direction, created and admitted are read without null checks. Each date is read as a
          // long and boxed for millisToDate.
          entity = new VirtualAssistantMessageData(localId, conversationId, agentAlias, type,
              ChatEnumMappingsKt.directionFromDbValue(cursor.getString(index + 4)),
              ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(index + 5))),
              ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(index + 6))));
          return entity;
        }
      }
    }
  }

  /**
   * An alias from aliasOverrides wins; an unknown non-empty prefix returns null, and an empty
   * prefix uses the table name.
   */
  public static VirtualAssistantMessageData readEntityAliased(final Cursor cursor,
      final ColumnIndexMap<String, Integer> columnIndices,
      final ColumnIndexMap<String, String> aliasOverrides, final String prefix) {
    {
      String prefix2 = aliasOverrides.get(prefix);
      if (prefix2 == null) {
        if (prefix.length() > 0) {
          return null;
        } else {
          prefix2 = "virtual_assistant_message_data";
        }
      }
      {
        // Whole table selected: its columns follow in order from this index
        Integer begin = columnIndices.get(prefix2);
        // The whole-table block uses the same seven-column layout as readEntity, without moving
        // any shared offset.
        if (begin != null) {
          Long localId;
          int index = begin.intValue();
          {
            VirtualAssistantMessageData entity;
            if (cursor.isNull(index)) {
              localId = null;
            } else {
              localId = Long.valueOf(cursor.getLong(index));
            }
            {
              String conversationId = cursor.getString(index + 1);
              {
                String agentAlias;
                if (cursor.isNull(index + 2)) {
                  agentAlias = null;
                } else {
                  agentAlias = cursor.getString(index + 2);
                }
                {
                  ChatMessageType type;
                  if (cursor.isNull(index + 3)) {
                    type = null;
                  } else {
                    type = ChatEnumMappingsKt.messageTypeFromDbValue(cursor.getString(index + 3));
                  }
                  entity = new VirtualAssistantMessageData(localId, conversationId, agentAlias, type,
                      ChatEnumMappingsKt.directionFromDbValue(cursor.getString(index + 4)),
                      ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(index + 5))),
                      ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(index + 6))));
                  return entity;
                }
              }
            }
          }
        }
        {
          VirtualAssistantMessageData entity;
          Long localId;
          Integer localIdIndex = columnIndices.get(prefix2 + '.' + "local_id");
          Integer conversationIdIndex = columnIndices.get(prefix2 + '.' + "conversation_id");
          // The required columns are conversation_id, direction, created and admitted, checked in
          // that order, and the first missing one throws. local_id, agent_alias and type are
          // optional and become null when absent.
          if (conversationIdIndex != null) {
            int conversationIdColumn = conversationIdIndex.intValue();
            Integer agentAliasIndex = columnIndices.get(prefix2 + '.' + "agent_alias");
            Integer typeIndex = columnIndices.get(prefix2 + '.' + "type");
            Integer directionIndex = columnIndices.get(prefix2 + '.' + "direction");
            if (directionIndex != null) {
              int directionColumn = directionIndex.intValue();
              Integer createdIndex = columnIndices.get(prefix2 + '.' + "created");
              if (createdIndex != null) {
                int createdColumn = createdIndex.intValue();
                Integer admittedIndex = columnIndices.get(prefix2 + '.' + "admitted");
                if (admittedIndex != null) {
                  int admittedColumn = admittedIndex.intValue();
                  {
                    // A local_id column missing from the selection is handled the same as a NULL
                    // value.
                    if (localIdIndex == null || cursor.isNull(localIdIndex.intValue())) {
                      localId = null;
                    } else {
                      localId = Long.valueOf(cursor.getLong(localIdIndex.intValue()));
                    }
                    {
                      String conversationId = cursor.getString(conversationIdColumn);
                      {
                        String agentAlias;
                        if (agentAliasIndex == null || cursor.isNull(agentAliasIndex.intValue())) {
                          agentAlias = null;
                        } else {
                          agentAlias = cursor.getString(agentAliasIndex.intValue());
                        }
                        {
                          ChatMessageType type;
                          if (typeIndex == null || cursor.isNull(typeIndex.intValue())) {
                            type = null;
                          } else {
                            type = ChatEnumMappingsKt.messageTypeFromDbValue(cursor.getString(typeIndex.intValue()));
                          }
                          entity = new VirtualAssistantMessageData(localId, conversationId, agentAlias, type,
                              ChatEnumMappingsKt.directionFromDbValue(cursor.getString(directionColumn)),
                              ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(createdColumn))),
                              ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(admittedColumn))));
                          return entity;
                        }
                      }
                    }
                  }
                } else {
                  // Reached only when conversation_id, direction and created were all found.
                  throw new SQLException("Selected columns did not contain table \"virtual_assistant_message_data\" required column \"admitted\"");
                }
              } else {
                throw new SQLException("Selected columns did not contain table \"virtual_assistant_message_data\" required column \"created\"");
              }
            } else {
              throw new SQLException("Selected columns did not contain table \"virtual_assistant_message_data\" required column \"direction\"");
            }
          } else {
            // Thrown first when conversation_id is missing, before any other required column is
            // checked.
            throw new SQLException("Selected columns did not contain table \"virtual_assistant_message_data\" required column \"conversation_id\"");
          }
        }
      }
    }
  }
}
