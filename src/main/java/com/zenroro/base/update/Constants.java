/*
 * Holds key strings for update data: latest version, download URL, update notes and the forced
 * flag; APK_DOWNLOAD_URL is also the Intent extra key UpdateChecker uses for DownloadService.
 */
package com.zenroro.base.update;

public class Constants {

    /**
     * 最新版本号
     */
    public static final String APK_VERSION_CODE = "VERSION";
    /**
     * 最新版apk下载地址
     */
    public static final String APK_DOWNLOAD_URL = "URL";
    /*
        *更新内容
        * */
    public static final String APK_UPDATE_CONTENT = "EXPLAIN";
    /*
    * 强制更新
    * */
    public static final String APK_FORCED = "FORCED";
}
