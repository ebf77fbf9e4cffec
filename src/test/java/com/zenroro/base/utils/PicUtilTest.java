/*
 * Checks that PicUtil.StringText drops HTML tags, turns &amp; into & and gives an empty string for
 * null.
 */
package com.zenroro.base.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PicUtilTest {

    @Test
    public void listTextLosesItsTagsAndEntitiesAndNullGivesEmpty() {
        assertEquals("关于巡查的通知 & 附件", PicUtil.StringText("<p>关于<b>巡查</b>的通知 &amp; <a href=\"/f\">附件</a></p>"));
        assertEquals("", PicUtil.StringText(null));
    }
}
