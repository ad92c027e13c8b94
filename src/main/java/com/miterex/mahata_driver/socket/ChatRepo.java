/*
 * Gives one chat consultation access to the stored messages. The constructor opens the app-db Room
 * database. roomId fixes which consultationId the Flowable watches, and inserts and deletes go
 * straight to MessageDao.
 */
package com.miterex.mahata_driver.socket;

import android.content.Context;

import androidx.room.Room;

import io.reactivex.Flowable;

import java.util.List;

public class ChatRepo {

    private final MessageDao messageDao;
    private int roomId;

    public ChatRepo(Context context, int roomId) {
        RoomStore database = Room.databaseBuilder(
                context,
                RoomStore.class,
                RoomStore.DATABASE_NAME
        ).fallbackToDestructiveMigration()
                .build();

        this.messageDao = database.getMessageDao();
        this.roomId = roomId;
    }

    public Flowable<List<MessageDTO>> observeChatHistoryChanges() {
        return messageDao.observeChatChanges(roomId);
    }

    public void inserMessages(List<MessageDTO> messages) {
        messageDao.insertMessages(messages);
        System.out.println();
    }

    /**
     * Removes messages of every consultation, not only those of roomId.
     */
    public void deleteAllMessages() {
        messageDao.deleteAllMessages();
    }
}
