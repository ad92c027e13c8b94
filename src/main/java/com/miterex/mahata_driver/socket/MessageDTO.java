/*
 * Serves both as the Gson shape of a chat message and as a Room row. Each field maps to a JSON key
 * through SerializedName and to a column of the same name in the chatMessage table. Every field
 * has a getter and a setter so that Room can read and fill the row.
 */
package com.miterex.mahata_driver.socket;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.miterex.mahata_driver.Model.UserModel;

/**
 * One chat message, as the server sends it and as the chatMessage table stores it. consultationId
 * is the order the message belongs to.
 */
@Entity(tableName = "chatMessage")
public class MessageDTO {

    /**
     * The primary key and a NOT NULL column. It starts as an empty string rather than null, so a
     * message without a local_id key still has a value, and ChatManager.saveMessages replaces that
     * empty value with serverId.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("local_id")
    private String localId = "";
    @SerializedName("id")
    private String serverId;
    /**
     * The JSON order_id lands here; ChatManager overwrites it with the chat's order id before
     * storing.
     */
    @SerializedName("order_id")
    private int consultationId;
    @SerializedName("text")
    private String text;
    @SerializedName("attachment_url")
    private String attachmentUrl;
    @SerializedName("message_type")
    @MessageType
    private int messageType;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Seconds since the epoch. The chat sorts messages by it, and TimeUtil multiplies it by 1000
     * for display.
     */
    @SerializedName("unix_time")
    private long unixTime;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("sender")
    private UserModel sender;

    @NonNull
    public String getLocalId() {
        return localId;
    }

    /**
     * Must not be given null, since the column is NOT NULL.
     */
    public void setLocalId(@NonNull String localId) {
        this.localId = localId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public int getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(int consultationId) {
        this.consultationId = consultationId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public long getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(long unixTime) {
        this.unixTime = unixTime;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public UserModel getSender() {
        return sender;
    }

    public void setSender(UserModel sender) {
        this.sender = sender;
    }
}
