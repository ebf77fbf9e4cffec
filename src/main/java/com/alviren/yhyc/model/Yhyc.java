/*
 * Yhyc fixes CommData's row type to ResultBean, so totalCount and result come from the parent
 * class. Each row carries a document's id, file address, name, creation time and creator, all as
 * strings.
 */
package com.alviren.yhyc.model;

/**
 * 一河一策 documents of a river (pdf.do?action=getlist).
 */
public class Yhyc extends CommData<Yhyc.ResultBean> {

    public static class ResultBean {
        private String id;
        //文件地址
        private String photo;
        private String filename;
        /**
         * Kept as the server's text; nothing here parses it into a date.
         */
        private String createtime;
        private String createusername;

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

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreateusername() {
            return createusername;
        }

        public void setCreateusername(String createusername) {
            this.createusername = createusername;
        }
    }
}
