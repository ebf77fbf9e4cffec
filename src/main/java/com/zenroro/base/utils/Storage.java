package com.zenroro.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenroro.App;
import com.zenroro.model.base.User;

/**
 * Login state kept in SharedPreferences: the logged-in user (as JSON), the remember-me flag, the
 * privacy-policy consent and the encoded login name and password.
 */
public class Storage {
    private static final String PREFS = "zenroro_storage";
    private static final String KEY_USER = "user_info";
    private static final String KEY_CHECKED = "is_checked";
    private static final String KEY_STATE = "is_state";
    private static final String KEY_LOGIN_NAME = "login_name";
    private static final String KEY_LOGIN_PWD = "login_pwd";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored user, or an empty User when nobody is logged in.
     */
    public static User getUserInfo() {
        String json = prefs().getString(KEY_USER, null);
        if (json != null) {
            User user = new Gson().fromJson(json, User.class);
            if (user != null) {
                return user;
            }
        }
        return new User();
    }

    public static void setUserInfo(User user) {
        prefs().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static void clearUserInfo() {
        prefs().edit().remove(KEY_USER).apply();
    }

    /**
     * "1" when the password is remembered, else "0".
     */
    public static String getIsChecked() {
        return prefs().getString(KEY_CHECKED, "0");
    }

    public static void setIsChecked(String isChecked) {
        prefs().edit().putString(KEY_CHECKED, isChecked).apply();
    }

    public static boolean getIsState() {
        return prefs().getBoolean(KEY_STATE, false);
    }

    public static void setIsState(boolean isState) {
        prefs().edit().putBoolean(KEY_STATE, isState).apply();
    }

    /**
     * {name, password} as stored at login; "" when not stored.
     */
    public static String[] getLoginInfo() {
        SharedPreferences sp = prefs();
        return new String[]{sp.getString(KEY_LOGIN_NAME, ""), sp.getString(KEY_LOGIN_PWD, "")};
    }

    public static void setLoginInfo(String name, String pwd) {
        prefs().edit().putString(KEY_LOGIN_NAME, name).putString(KEY_LOGIN_PWD, pwd).apply();
    }
}
