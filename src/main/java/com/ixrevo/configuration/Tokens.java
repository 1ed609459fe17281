package com.ixrevo.configuration;

import com.ixrevo.MyApp;

import ixrevo.com.comutils.extensions.ExtensionsKt;

/**
 * The tokens of the signed-in user (id, access and refresh token) and the generated credentials a
 * HUB user logs in with again, persisted in the app preferences so they survive a restart. Every
 * getter rereads preferences; the in-memory value is used only when the key is absent.
 */
public class Tokens {
    private static final String ID_TOKEN = "id_token";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String GENERATED_ACCESS_USER = "generated_access_user";
    private static final String GENERATED_ACCESS_KEY = "generated_access_key";
    /**
     * The Authorization header carries the id token as a bearer token.
     */
    private static final String ID_TOKEN_PREFIX = "Bearer ";

    private String idToken = "";
    private String accessToken = "";
    private String refreshToken = "";
    private String generatedAccessUser = "";
    private String generatedAccessKey = "";

    public String getIdToken() {
        idToken = read(ID_TOKEN, idToken);
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
        store(ID_TOKEN, idToken);
    }

    /**
     * The id token as the Authorization header value, e.g. "Bearer eyJ...".
     */
    public String getIdTokenWithPrefix() {
        return ID_TOKEN_PREFIX + getIdToken();
    }

    public String getAccessToken() {
        accessToken = read(ACCESS_TOKEN, accessToken);
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        store(ACCESS_TOKEN, accessToken);
    }

    public String getRefreshToken() {
        refreshToken = read(REFRESH_TOKEN, refreshToken);
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        store(REFRESH_TOKEN, refreshToken);
    }

    public String getGeneratedAccessUser() {
        generatedAccessUser = read(GENERATED_ACCESS_USER, generatedAccessUser);
        return generatedAccessUser;
    }

    public void setGeneratedAccessUser(String generatedAccessUser) {
        this.generatedAccessUser = generatedAccessUser;
        store(GENERATED_ACCESS_USER, generatedAccessUser);
    }

    public String getGeneratedAccessKey() {
        generatedAccessKey = read(GENERATED_ACCESS_KEY, generatedAccessKey);
        return generatedAccessKey;
    }

    public void setGeneratedAccessKey(String generatedAccessKey) {
        this.generatedAccessKey = generatedAccessKey;
        store(GENERATED_ACCESS_KEY, generatedAccessKey);
    }

    private String read(String key, String current) {
        return ExtensionsKt.getPrefs(MyApp.instance).getString(key, current);
    }

    // A null value removes the key, so the next read falls back to the in-memory null.
    private void store(String key, String value) {
        if (value == null) {
            ExtensionsKt.getEditor(MyApp.instance).remove(key).apply();
        } else {
            ExtensionsKt.getEditor(MyApp.instance).putString(key, value).apply();
        }
    }
}
