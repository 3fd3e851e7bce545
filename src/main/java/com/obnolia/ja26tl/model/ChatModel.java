/*
 * ChatActivity.send looks one up by userId and toUserId, creating it if missing, and sets
 * lastChatId to the id of the message it just stored.
 */
package com.obnolia.ja26tl.model;

import io.realm.RealmObject;

/**
 * One conversation of a user with another, pointing at its last MessageModel.
 */
public class ChatModel extends RealmObject {
    private int userId;
    private int toUserId;
    /**
     * Holds a MessageModel id, not a list index; it stays 0 until set.
     */
    private int lastChatId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public int getLastChatId() {
        return lastChatId;
    }

    public void setLastChatId(int lastChatId) {
        this.lastChatId = lastChatId;
    }
}
