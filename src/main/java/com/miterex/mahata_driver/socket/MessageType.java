/*
 * Int codes for the kinds of chat message, from UNKNOWN at -1 to CONTACT at 7. @IntDef lets lint
 * flag annotated ints outside these nine values.
 */
package com.miterex.mahata_driver.socket;

import androidx.annotation.IntDef;

@IntDef({MessageType.UNKNOWN, MessageType.TEXT, MessageType.IMAGE, MessageType.VIDEO, MessageType.LOCATION,
        MessageType.DOCUMENT, MessageType.VOICE_NOTE, MessageType.TERMINATION, MessageType.CONTACT})
public @interface MessageType {
    int UNKNOWN = -1;
    int TEXT = 0;
    int IMAGE = 1;
    int VIDEO = 2;
    int LOCATION = 3;
    int DOCUMENT = 4;
    int VOICE_NOTE = 5;
    int TERMINATION = 6;
    int CONTACT = 7;
}
