/*
 * Signboard list response: CommData typed with ResultBean rows that hold an id, a photo reference
 * and a position as longitude and latitude strings.
 */
package com.alviren.todo.model;

import com.alviren.yhyc.model.CommData;

/**
 * River signboards (公示牌) with their photo and position (photo.do?action=getlist).
 */
public class Gsp extends CommData<Gsp.ResultBean> {

    public static class ResultBean {
        private String id;
        private String photo;
        /**
         * Coordinates stay strings; nothing here parses or checks them, so callers convert them
         * before use.
         */
        private String lng;
        private String lat;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }
}
