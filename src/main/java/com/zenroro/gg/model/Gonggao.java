/*
 * Data model for one paged response: a total count, two string fields and a list of ResultBean
 * rows. Each row keeps its raw field text. The biaoti, faburen and orgid getters convert HTML to
 * plain text, and getZhaopian extracts download links from the attachment markup.
 */
package com.zenroro.gg.model;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Gonggao {


    private String sql1;
    private String sql2;
    private int totalCount;
    private List<ResultBean> result;

    public String getSql1() {
        return sql1;
    }

    public void setSql1(String sql1) {
        this.sql1 = sql1;
    }

    public String getSql2() {
        return sql2;
    }

    public void setSql2(String sql2) {
        this.sql2 = sql2;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {


        /**
         * biaoti : 会议服务
         * faburen : 科员
         * fujian : <table border="0" width="100%"><tr><td style="text-align:center;"></td><td style="text-align:left;"><a href="/filedownload.do?FILE_ID=4d1acc48647e87fe0164a5fef1a823dd&FIELD_ID=77051d648d041969981fb01ca4a31394" target="_blank">01.jpg</a><br/></td></tr></table>
         * isnew : true
         * orgid : 科员
         * processid : 2c179c105a128c81015a16685a4d280d
         * riqi : 2017-05-17 12:15
         */

        private String biaoti;
        private String faburen;
        private String fujian;
        private boolean isnew;
        private String orgid;
        private String processid;
        private String riqi;

        public String getBiaoti() {
            // Starts as the empty string, so if fromHtml throws, the empty catch returns ""
            // instead of propagating the exception.
            String s="";
            try {
               // fromHtml strips tags and decodes entities, so a stored "a&amp;b" comes back as
               // "a&b".
               s= Html.fromHtml(biaoti).toString();
            } catch (Exception e) {
            }
            return s;
        }

        public boolean isIsnew() {
            return isnew;
        }

        public void setIsnew(boolean isnew) {
            this.isnew = isnew;
        }

        /**
         * Collects every href value in fujian, in order of appearance, and maps each one to a
         * download address on a fixed server; markup with no links yields an empty list.
         */
        public ArrayList<String> getZhaopian() {
            ArrayList<String> urls = new ArrayList<>();
            // Non-greedy, so each match stops at the first closing quote; two links in the string
            // give two matches.
            Pattern p = Pattern.compile("href=\"(.*?)\"");
            // fujian must not be null here: Pattern.matcher throws on null input, and nothing
            // catches it.
            Matcher m = p.matcher(fujian);
            while (m.find()) {
                String link = m.group(1);
                // Example: the group /filedownload.do?FILE_ID=a becomes
                // static/action/Down?FILE_ID=a appended to the base address; replaceAll then
                // removes any leftover href=" or > text.
                urls.add("http://river-portal.example:18089/" + link.replace("/filedownload.do", "static/action/Down").replaceAll("href=\"|>", ""));
            }
            return urls;
        }

        public void setBiaoti(String biaoti) {
            this.biaoti = biaoti;
        }

        public String getFaburen() {
            String s="";
            try {
               s= Html.fromHtml(faburen).toString();
            } catch (Exception e) {
            }
            return s;
        }

        public void setFaburen(String faburen) {
            this.faburen = faburen;
        }

        public String getFujian() {
            return fujian;
        }

        public void setFujian(String fujian) {
            this.fujian = fujian;
        }

        public String getOrgid() {
            String s="";
            try {
                s= Html.fromHtml(orgid).toString();
            } catch (Exception e) {
            }
            return s;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getProcessid() {
            return processid;
        }

        public void setProcessid(String processid) {
            this.processid = processid;
        }

        public String getRiqi() {
            return riqi;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }
    }
}
