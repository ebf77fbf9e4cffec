/*
 * With nothing saved, Storage reads as "0" for the checked flag, two empty login strings and a
 * non-null User whose fields are null. A saved User and login pair are read back unchanged, and
 * clearUserInfo leads back to that empty User. The login strings are treated as opaque values that
 * only have to round-trip.
 */
package com.zenroro.base.utils;

import com.zenroro.model.base.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The remembered login that LoginAct, the re-login and the screens read back. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void nothingStoredReadsAsNotRememberedBlankLoginAndAnEmptyUser() {
        assertEquals("0", Storage.getIsChecked());
        assertArrayEquals(new String[]{"", ""}, Storage.getLoginInfo());
        assertNotNull(Storage.getUserInfo());
        assertNull(Storage.getUserInfo().getUsername());
    }

    @Test
    public void aStoredUserComesBackWithItsOrgArraysAndClearingLeavesAnEmptyUser() {
        User user = new User();
        user.setUsername("张河长");
        user.setOrgid("o_ht");
        // The id and name arrays line up by index and have to come back in the same order, which
        // assertArrayEquals checks.
        user.setSuborgs(new String[]{"o_ht", "o_t1"});
        user.setSuborgsName(new String[]{"汉台区", "铺镇"});
        Storage.setUserInfo(user);
        // Saved after the user, so both kinds of data are checked as present together.
        Storage.setLoginInfo("bmFtZQ==", "cHdk");

        User back = Storage.getUserInfo();
        assertEquals("张河长", back.getUsername());
        assertEquals("o_ht", back.getOrgid());
        assertArrayEquals(new String[]{"o_ht", "o_t1"}, back.getSuborgs());
        assertArrayEquals(new String[]{"汉台区", "铺镇"}, back.getSuborgsName());
        assertArrayEquals(new String[]{"bmFtZQ==", "cHdk"}, Storage.getLoginInfo());

        Storage.clearUserInfo();
        assertNotNull(Storage.getUserInfo());
        assertNull(Storage.getUserInfo().getUsername());
        assertNull(Storage.getUserInfo().getSuborgs());
    }
}
