/*
 * Declares the Room operations on the chatMessage table. Both inserts replace a row whose key
 * already exists. The two deletes clear either one consultation or the whole table.
 * observeChatChanges streams a consultation's rows again after each change. getLastMessage returns
 * null when the consultation has no rows.
 */
package com.miterex.mahata_driver.socket;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface MessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessage(MessageDTO message);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessages(List<MessageDTO> message);

    @Query("DELETE FROM CHATMESSAGE WHERE consultationId =? ")
    void deleteAllChatMessages(int consultationId);

    @Query("DELETE FROM CHATMESSAGE")
    void deleteAllMessages();

    @Query("SELECT * FROM CHATMESSAGE")
    List<MessageDTO> getAll();

    @Query("SELECT * FROM CHATMESSAGE WHERE consultationId =?")
    Flowable<List<MessageDTO>> observeChatChanges(int consultationId);


    @Query("SELECT * FROM CHATMESSAGE WHERE consultationId =? ORDER BY CAST(serverId AS INTEGER) DESC LIMIT 1")
    MessageDTO getLastMessage(int consultationId);
}
