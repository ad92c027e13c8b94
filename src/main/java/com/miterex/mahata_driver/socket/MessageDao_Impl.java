/*
 * Runs MessageDao's operations on a RoomDatabase through Room's runtime helpers. Writes use the
 * insertion adapter or one of two shared DELETE statements, each inside a transaction that commits
 * only if the statement completed. Reads bind their arguments into a pooled RoomSQLiteQuery and
 * run it with DBUtil.query. Each cursor row is copied into a new MessageDTO, and UserTypeConverter
 * turns the sender column back into an object. observeChatChanges wraps the same read in a
 * Flowable that Room re-runs when the table changes.
 */
package com.miterex.mahata_driver.socket;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // The database that runs every statement and query here and opens and ends the transactions
  // around writes.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and the binding of one MessageDTO to it. insert(list)
  // binds and executes the same compiled statement for each element.
  private final EntityInsertionAdapter<MessageDTO> __insertionAdapterOfMessageDTO;

  // Reusable compiled DELETE statements. acquire hands one out and release must give it back, so
  // each use below releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChatMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  // All statement holders are created once per DAO, and Room compiles their SQL when a statement
  // is first acquired.
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageDTO = new EntityInsertionAdapter<MessageDTO>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the bind indexes below, from 1 for localId to 11 for sender. OR
        // REPLACE removes a row with a conflicting key before inserting, so saving the same
        // message again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `chatMessage` (`localId`,`serverId`,`consultationId`,`text`,`attachmentUrl`,`messageType`,`updatedAt`,`createdAt`,`unixTime`,`thumbnail`,`sender`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageDTO value) {
        // Each nullable String is bound as SQL NULL when it is null, because bindString rejects
        // null.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalId());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerId());
        }
        // consultationId (3), messageType (6) and unixTime (9) are bound as numbers and never as
        // NULL.
        stmt.bindLong(3, value.getConsultationId());
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getAttachmentUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttachmentUrl());
        }
        stmt.bindLong(6, value.getMessageType());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedAt());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        stmt.bindLong(9, value.getUnixTime());
        if (value.getThumbnail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbnail());
        }
        // The sender object is stored as the string UserTypeConverter makes, and a null string
        // becomes NULL in column 11.
        final String _tmp = UserTypeConverter.userEntityToString(value.getSender());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAllChatMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CHATMESSAGE WHERE consultationId =? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CHATMESSAGE";
        return _query;
      }
    };
  }

  @Override
  public void insertMessage(final MessageDTO message) {
    // This is Room's guard against running this blocking call while a suspending transaction is
    // open.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageDTO.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessages(final List<MessageDTO> message) {
    __db.assertNotSuspendingTransaction();
    // All rows share one transaction, so if the third of three rows fails, the first two are
    // undone as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageDTO.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllChatMessages(final int consultationId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens. Releasing it in finally
    // returns it even when the delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChatMessages.acquire();
    int _argIndex = 1;
    // The consultation id fills the single ? in the WHERE clause.
    _stmt.bindLong(_argIndex, consultationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChatMessages.release(_stmt);
    }
  }

  @Override
  public void deleteAllMessages() {
    __db.assertNotSuspendingTransaction();
    // There are no arguments, so this empties the table for all consultations.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessages.release(_stmt);
    }
  }

  @Override
  public List<MessageDTO> getAll() {
    final String _sql = "SELECT * FROM CHATMESSAGE";
    // This is a pooled query object with zero bind arguments, and the finally block gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfConsultationId = CursorUtil.getColumnIndexOrThrow(_cursor, "consultationId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unixTime");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      // The list is sized to the row count, so no rows gives an empty list rather than null.
      final List<MessageDTO> _result = new ArrayList<MessageDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageDTO _item;
        final String _tmpLocalId;
        _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final int _tmpConsultationId;
        _tmpConsultationId = _cursor.getInt(_cursorIndexOfConsultationId);
        final String _tmpText;
        // getString returns null for an SQL NULL, so the String setters may receive null.
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpAttachmentUrl;
        _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        // The DTO is built with the no-argument constructor and filled through one setter per
        // column.
        _item = new MessageDTO();
        _item.setLocalId(_tmpLocalId);
        _item.setServerId(_tmpServerId);
        _item.setConsultationId(_tmpConsultationId);
        _item.setText(_tmpText);
        _item.setAttachmentUrl(_tmpAttachmentUrl);
        _item.setMessageType(_tmpMessageType);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final long _tmpUnixTime;
        _tmpUnixTime = _cursor.getLong(_cursorIndexOfUnixTime);
        _item.setUnixTime(_tmpUnixTime);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _item.setThumbnail(_tmpThumbnail);
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        // UserTypeConverter turns the stored sender string back into an object, the reverse of the
        // conversion in bind.
        _item.setSender(UserTypeConverter.StringToUserEntity(_tmpSender));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<MessageDTO>> observeChatChanges(final int consultationId) {
    final String _sql = "SELECT * FROM CHATMESSAGE WHERE consultationId =?";
    // The argument is bound once here, and the same query serves every re-run of the Flowable, so
    // it cannot be released after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, consultationId);
    // RxRoom runs the Callable once and again after each reported change to CHATMESSAGE, emitting
    // the full list each time. A write for any consultation triggers a re-query, not only a write
    // for this id. false means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"CHATMESSAGE"}, new Callable<List<MessageDTO>>() {
      @Override
      public List<MessageDTO> call() throws Exception {
        // Each run opens its own cursor and closes it in finally, while the bound statement stays
        // acquired.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfConsultationId = CursorUtil.getColumnIndexOrThrow(_cursor, "consultationId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unixTime");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final List<MessageDTO> _result = new ArrayList<MessageDTO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageDTO _item;
            final String _tmpLocalId;
            _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
            final String _tmpServerId;
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            final int _tmpConsultationId;
            _tmpConsultationId = _cursor.getInt(_cursorIndexOfConsultationId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpAttachmentUrl;
            _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            _item = new MessageDTO();
            _item.setLocalId(_tmpLocalId);
            _item.setServerId(_tmpServerId);
            _item.setConsultationId(_tmpConsultationId);
            _item.setText(_tmpText);
            _item.setAttachmentUrl(_tmpAttachmentUrl);
            _item.setMessageType(_tmpMessageType);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final long _tmpUnixTime;
            _tmpUnixTime = _cursor.getLong(_cursorIndexOfUnixTime);
            _item.setUnixTime(_tmpUnixTime);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            _item.setThumbnail(_tmpThumbnail);
            final String _tmpSender;
            _tmpSender = _cursor.getString(_cursorIndexOfSender);
            _item.setSender(UserTypeConverter.StringToUserEntity(_tmpSender));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MessageDTO getLastMessage(final int consultationId) {
    // serverId holds the server's numeric ids as strings, so they are compared as numbers: "10"
    // ranks above "9".
    final String _sql = "SELECT * FROM CHATMESSAGE WHERE consultationId =? ORDER BY CAST(serverId AS INTEGER) DESC LIMIT 1";
    // CAST turns a non-numeric serverId into 0 and keeps NULL as NULL. SQLite sorts NULLs last
    // under DESC, so a row without a serverId is returned only when no other row exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, consultationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfConsultationId = CursorUtil.getColumnIndexOrThrow(_cursor, "consultationId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unixTime");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final MessageDTO _result;
      // moveToFirst is false when the consultation has no messages, so the result is null instead
      // of an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpLocalId;
        _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final int _tmpConsultationId;
        _tmpConsultationId = _cursor.getInt(_cursorIndexOfConsultationId);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpAttachmentUrl;
        _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _result = new MessageDTO();
        _result.setLocalId(_tmpLocalId);
        _result.setServerId(_tmpServerId);
        _result.setConsultationId(_tmpConsultationId);
        _result.setText(_tmpText);
        _result.setAttachmentUrl(_tmpAttachmentUrl);
        _result.setMessageType(_tmpMessageType);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final long _tmpUnixTime;
        _tmpUnixTime = _cursor.getLong(_cursorIndexOfUnixTime);
        _result.setUnixTime(_tmpUnixTime);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _result.setThumbnail(_tmpThumbnail);
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _result.setSender(UserTypeConverter.StringToUserEntity(_tmpSender));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
