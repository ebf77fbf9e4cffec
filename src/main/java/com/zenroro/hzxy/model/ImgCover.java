package com.zenroro.hzxy.model;

import java.util.List;

/**
 * The home banner (edchart.do?cd=Cover): a title and a cover, an attachment id or a URL, per item.
 */
public class ImgCover {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ID;
        private String TITLE;
        private String COVERIMG;

        public String getID() {
            return ID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getCOVERIMG() {
            return COVERIMG;
        }
    }
}
