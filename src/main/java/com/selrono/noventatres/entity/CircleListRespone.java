/*
 * Maps one list item of the circle reply: the post, its author and its attached resources. The
 * classes have only private fields and getters, so their values come from reflection-based JSON
 * mapping, with field names matching the reply's keys.
 */
package com.selrono.noventatres.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One circle of a list page: the post, its author and its resources (images).
 */
public class CircleListRespone {
    private CircleVo circleVo;
    private UserVo userVo;
    private List<CircleResourceVo> circleResourceVos;

    public CircleVo getCircleVo() {
        return circleVo;
    }

    public UserVo getUserVo() {
        return userVo;
    }

    public List<CircleResourceVo> getCircleResourceVos() {
        return circleResourceVos;
    }

    public static class CircleVo {
        private long id;
        private String content;
        private String createTime;
        /**
         * comments and likes are longs here, wider than CircleEntity's int count.
         */
        private long comments;
        private long likes;

        public long getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getComments() {
            return comments;
        }

        public long getLikes() {
            return likes;
        }
    }

    /**
     * Serializable because CircleEntity, which is Serializable, holds a UserVo. Without this,
     * serializing an entity would fail.
     */
    public static class UserVo implements Serializable {
        private String face;
        private String nick;
        private int sex;

        public String getFace() {
            return face;
        }

        public String getNick() {
            return nick;
        }

        public int getSex() {
            return sex;
        }
    }
}
