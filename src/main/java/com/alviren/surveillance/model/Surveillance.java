/*
 * Camera list response: CommData typed with ResultBean rows that hold an id, a name and a
 * preview-image path, and each row can build the full address of its preview.
 */
package com.alviren.surveillance.model;

import com.alviren.yhyc.model.CommData;

/**
 * Cameras (视频监控) of camera.do?action=getlist.
 */
public class Surveillance extends CommData<Surveillance.ResultBean> {

    public static class ResultBean {
        private String id;
        private String name;
        //预览图，相对地址时在图片服务器下
        private String imgurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        /**
         * Full address of the preview image, as JkListAdapter builds it.
         */
        public String getPhoto() {
            if (imgurl == null || imgurl.indexOf("http://") > -1 || imgurl.indexOf("https://") > -1) {
                return imgurl;
            }
            // Example: imgurl "cam/1.jpg" gives the image-server prefix followed by "cam/1.jpg".
            return "http://images.example:18089/" + imgurl;
        }

        @Override
        public String toString() {
            // Prints the stored imgurl, not the address that getPhoto builds.
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", imgurl='" + imgurl + '\'' +
                    '}';
        }
    }
}
