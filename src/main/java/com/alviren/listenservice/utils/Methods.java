/*
 * Holds one mutable, program-wide static int, set to 1 at class load.
 */
package com.alviren.listenservice.utils;

public final class Methods {
    /**
     * 网络连接状态
     */
    public static int netWorkType = 1 ;

}
