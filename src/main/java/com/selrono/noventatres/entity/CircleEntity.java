/*
 * Holds a circle's row data in one Serializable object that is filled through the constructor and
 * read through getters. It also keeps the author's UserVo, which is itself Serializable, so the
 * whole entity can be serialized.
 */
package com.selrono.noventatres.entity;

import java.io.Serializable;

/**
 * A circle as a row shows it. sex: 1 boy, 2 girl; count: comments plus likes.
 */
public class CircleEntity implements Serializable {
    private long id;
    private String face;
    private String nick;
    private byte sex;
    private String time;
    private String content;
    private String img;
    /**
     * CircleVo holds comments and likes as longs, so a count built from their sum has to be
     * narrowed to fit this int.
     */
    private int count;
    private int isLike;
    private int likes;
    private CircleListRespone.UserVo user;

    public CircleEntity(long id, String face, String nick, byte sex, String time, String content, String img,
                        int count, int isLike, int likes, CircleListRespone.UserVo user) {
        this.id = id;
        this.face = face;
        this.nick = nick;
        this.sex = sex;
        this.time = time;
        this.content = content;
        this.img = img;
        this.count = count;
        this.isLike = isLike;
        this.likes = likes;
        this.user = user;
    }

    public String getFace() {
        return face;
    }

    public String getNick() {
        return nick;
    }

    public byte getSex() {
        return sex;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getCount() {
        return count;
    }
}
