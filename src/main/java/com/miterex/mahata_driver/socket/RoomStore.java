/*
 * A Room database holding only MessageDTO rows at version 1, with senders stored through
 * UserTypeConverter. ChatRepo opens it under DATABASE_NAME.
 */
package com.miterex.mahata_driver.socket;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(entities = {MessageDTO.class}, version = 1,
        exportSchema = false)
@TypeConverters({UserTypeConverter.class})
public abstract class RoomStore extends RoomDatabase {
    public static final String DATABASE_NAME = "app-db";

    abstract MessageDao getMessageDao();
}
