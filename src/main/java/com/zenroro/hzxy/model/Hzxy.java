/*
 * Holds one page of academy articles: a total count and a list of ResultBean rows, each with its
 * attachments as FileinfoBean. Both row types are Parcelable, so a row can be put into an Intent
 * or Bundle. writeToParcel and the Parcel constructor of each type must handle the fields in the
 * same order. getCoverImg1 turns the comma-separated cover text into image URLs by prefixing bare
 * attachment ids with FILE_URL.
 */
package com.zenroro.hzxy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the river-chief academy (edata.do, ed=ef83c1b67072a8b901707509753a2a43): articles
 * with their category text, attachments and cover. An article with a url is shown as that web page.
 */
public class Hzxy {
    /**
     * Prefix that a bare attachment id is appended to. For example, id 42 becomes this text
     * followed by 42.
     */
    private static final String FILE_URL = "http://files.example:18089/filedownload.do?download=1&attachid=";

    private int totalCount;
    private List<ResultBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One article row. Being Parcelable, it can be passed whole inside an Intent or Bundle.
     */
    public static class ResultBean implements Parcelable {
        private String id;
        private String url;
        private String title;
        private String tp_text;
        private String content;
        private String createtime;
        private int isRead;
        /**
         * Cover images: attachment ids or full URLs, separated by commas.
         */
        private String coverimg;
        private List<FileinfoBean> fileinfo;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getTp_text() {
            return tp_text;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getIsRead() {
            return isRead;
        }

        public List<FileinfoBean> getFileinfo() {
            return fileinfo;
        }

        /**
         * The cover images as URLs, attachment ids turned into download URLs; empty when there is
         * no cover.
         */
        public List<String> getCoverImg1() {
            // A new list is built on each call, so a caller can change it without touching the
            // bean.
            List<String> imgs = new ArrayList<>();
            if (coverimg != null) {
                // Example: coverimg "12, 34,," gives FILE_URL+"12" and FILE_URL+"34". Pieces that
                // are blank after trim are dropped, and a null coverimg gives an empty list.
                for (String img : coverimg.split(",")) {
                    img = img.trim();
                    if (img.length() > 0) {
                        // Any piece starting with "http", which includes https, is kept as it is.
                        // Everything else is treated as an attachment id.
                        imgs.add(img.startsWith("http") ? img : FILE_URL + img);
                    }
                }
            }
            return imgs;
        }

        @Override
        public String toString() {
            // Shows only id, title and url.
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // None of the fields is a file descriptor, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the parcel layout. The Parcel constructor reads the same nine
            // values in the same order, and any new field must go into both at the same position.
            dest.writeString(this.id);
            dest.writeString(this.url);
            dest.writeString(this.title);
            dest.writeString(this.tp_text);
            dest.writeString(this.content);
            dest.writeString(this.createtime);
            dest.writeInt(this.isRead);
            dest.writeString(this.coverimg);
            // Pairs with createTypedArrayList(FileinfoBean.CREATOR) when reading. A null list is
            // written as a null marker and read back as null.
            dest.writeTypedList(this.fileinfo);
        }

        public ResultBean() {
        }

        /**
         * Rebuilds a row from a Parcel. Only CREATOR calls it here.
         */
        protected ResultBean(Parcel in) {
            this.id = in.readString();
            this.url = in.readString();
            this.title = in.readString();
            this.tp_text = in.readString();
            this.content = in.readString();
            this.createtime = in.readString();
            this.isRead = in.readInt();
            this.coverimg = in.readString();
            this.fileinfo = in.createTypedArrayList(FileinfoBean.CREATOR);
        }

        /**
         * Android finds this static field by the name CREATOR to rebuild ResultBean objects from a
         * Parcel, arrays included.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }

    /**
     * One attachment: its id and file name.
     */
    public static class FileinfoBean implements Parcelable {
        private String id;
        private String objname;

        public String getId() {
            return id;
        }

        public String getObjname() {
            return objname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same two-string order as the Parcel constructor below. ResultBean writes these
            // through writeTypedList.
            dest.writeString(this.id);
            dest.writeString(this.objname);
        }

        public FileinfoBean() {
        }

        protected FileinfoBean(Parcel in) {
            this.id = in.readString();
            this.objname = in.readString();
        }

        /**
         * Used by ResultBean's Parcel constructor to rebuild the attachment list.
         */
        public static final Creator<FileinfoBean> CREATOR = new Creator<FileinfoBean>() {
            @Override
            public FileinfoBean createFromParcel(Parcel source) {
                return new FileinfoBean(source);
            }

            @Override
            public FileinfoBean[] newArray(int size) {
                return new FileinfoBean[size];
            }
        };
    }
}
