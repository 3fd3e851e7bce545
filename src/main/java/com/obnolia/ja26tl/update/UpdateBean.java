/*
 * Holds an update response: a code plus a nested data object carrying the title, description,
 * download URL, colour string and background image that UpdateActivity.jump takes as extras, with
 * app_channel_status alongside. There are no setters, only getters.
 */
package com.obnolia.ja26tl.update;

public class UpdateBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String description;
        private String app_download_url;
        /**
         * Passed on as UpdateActivity's colour extra, which Color.parseColor must be able to read.
         */
        private String color;
        private String background_image;
        private String app_channel_status;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getApp_download_url() {
            return app_download_url;
        }

        public String getColor() {
            return color;
        }

        public String getBackground_image() {
            return background_image;
        }

        public String getApp_channel_status() {
            return app_channel_status;
        }
    }
}
