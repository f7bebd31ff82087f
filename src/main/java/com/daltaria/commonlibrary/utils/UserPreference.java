package com.daltaria.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.daltaria.commonlibrary.config.Global;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's data, kept in SharedPreferences of Global.application (looked up on every
 * call, so a new Application instance is always the one used).
 */
public class UserPreference {

    private static final String NAME = "user_preference";
    private static final String TOKEN = "token";
    private static final String UID = "uid";
    private static final String AVATAR = "avatar";
    private static final String USER_NAME = "userName";
    private static final String LOGIN_ACCOUNT = "loginAccount";
    private static final String PASSWORD = "password";
    private static final String AUTO_LOGIN = "autoLogin";
    private static final String SEARCH_HISTORY = "searchHistory";

    private SharedPreferences sp() {
        return Global.application.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return sp().getString(key, "");
    }

    private void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public String getToken() {
        return get(TOKEN);
    }

    public void setToken(String token) {
        put(TOKEN, token);
    }

    public String getUid() {
        return get(UID);
    }

    public void setUid(String uid) {
        put(UID, uid);
    }

    public String getAvatar() {
        return get(AVATAR);
    }

    public void setAvatar(String avatar) {
        put(AVATAR, avatar);
    }

    public String getUserName() {
        return get(USER_NAME);
    }

    public void setUserName(String userName) {
        put(USER_NAME, userName);
    }

    public String getLoginAccount() {
        return get(LOGIN_ACCOUNT);
    }

    public void setLoginAccount(String loginAccount) {
        put(LOGIN_ACCOUNT, loginAccount);
    }

    public String getPassword() {
        return get(PASSWORD);
    }

    public void setPassword(String password) {
        put(PASSWORD, password);
    }

    public boolean getAutoLogin() {
        return sp().getBoolean(AUTO_LOGIN, false);
    }

    public void setAutoLogin(boolean autoLogin) {
        sp().edit().putBoolean(AUTO_LOGIN, autoLogin).apply();
    }

    /**
     * Newest first; the returned list is a fresh copy that the caller may change and store back.
     */
    public List<String> getSearchHistory() {
        String json = get(SEARCH_HISTORY);
        List<String> list = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, String.class);
        return list == null ? new ArrayList<>() : list;
    }

    public void setSearchHistory(List<String> searchHistory) {
        put(SEARCH_HISTORY, JSON.toJSONString(searchHistory == null ? new ArrayList<String>() : searchHistory));
    }
}
