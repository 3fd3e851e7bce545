/*
 * Realm record of one message; ChatActivity queries it by fromUserId and toUserId, orders the
 * results by id, and counts all rows to pick the next id.
 */
package com.obnolia.ja26tl.model;

import io.realm.RealmObject;

/**
 * One chat message from one user to another; createTime is in milliseconds.
 */
public class MessageModel extends RealmObject {
    /**
     * Set by the sender to the total stored messages plus one and used as the display order; it is
     * not declared as a Realm primary key.
     */
    private int id;
    private String content;
    /**
     * Filled from System.currentTimeMillis at send time.
     */
    private long createTime;
    private int fromUserId;
    private int toUserId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }
}
