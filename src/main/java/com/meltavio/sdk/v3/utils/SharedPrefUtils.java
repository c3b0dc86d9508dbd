/*
 * Reads and writes small values in SharedPreferences. Scalar settings go to the "config" file, and
 * lists of SelectPhone go as Gson JSON to the "meltavio" file.
 */
package com.meltavio.sdk.v3.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.meltavio.sdk.v3.login.select.SelectPhone;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SharedPrefUtils {
    /**
     * Used only by the SelectPhone list methods; the scalar methods use NAME.
     */
    private static final String FILE_NAME = "meltavio";
    private static final String NAME = "config";

    public static final String IS_INTERCEPT_WECHAT = "isInterceptWechat";
    public static final String REMAIN_PLAYER_TIME = "RemainPlayerTime";

    /**
     * Writes only String, Integer, Long, Float or Boolean; any other type adds no entry, but
     * apply() still runs.
     */
    public static <T> void put(final String key, final T t) {
        // Skips writing only when the key is empty and the value is null at the same time.
        if (TextUtils.isEmpty(key) && t == null) {
            return;
        }
        SharedPreferences sf = Utils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sf.edit();
        if (t instanceof String) {
            edit.putString(key, (String) t);
        } else if (t instanceof Integer) {
            edit.putInt(key, (Integer) t);
        } else if (t instanceof Long) {
            edit.putLong(key, (Long) t);
        } else if (t instanceof Float) {
            edit.putFloat(key, (Float) t);
        } else if (t instanceof Boolean) {
            edit.putBoolean(key, (Boolean) t);
        }
        // apply() writes to disk in the background, whereas remove() uses a blocking commit().
        edit.apply();
    }

    /**
     * Picks the getter by the type's simple name. Missing keys give "" for String, -1 for Integer,
     * Long and Float, and false for Boolean; any other type gives null.
     */
    public static <T> T getValue(String key, Class<T> type){
        SharedPreferences sp = Utils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(key) || type == null) {
            return null;
        }
        if ("String".equals(type.getSimpleName())) {
            return (T) sp.getString(key, "");
        } else if ("Integer".equals(type.getSimpleName())) {
            return (T) Integer.valueOf(sp.getInt(key, -1));
        } else if ("Long".equals(type.getSimpleName())) {
            return (T) Long.valueOf(sp.getLong(key, -1));
        } else if ("Float".equals(type.getSimpleName())) {
            return (T) Float.valueOf(sp.getFloat(key, -1));
        } else if ("Boolean".equals(type.getSimpleName())) {
            return (T) Boolean.valueOf(sp.getBoolean(key, false));
        }
        return null;
    }


    public static void remove(String key) {
        SharedPreferences sf = Utils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit().remove(key);
        editor.commit();
    }

    /**
     * Cached on the first putSelectBean or getSelectBean call from that call's context, then
     * reused by both.
     */
    private static SharedPreferences sp;

    /**
     * Stores the whole list as a single JSON string under name, replacing any earlier list and
     * committing synchronously.
     */
    public static void putSelectBean(Context context, List<SelectPhone> list, String name){
        if(sp == null) sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);//把对象转化为json字符串
        editor.putString(name, json);
        editor.commit();
    }

    public static List<SelectPhone> getSelectBean(Context context, String name){
        if(sp == null) sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp.getString(name, null);
        Log.e("====", "getSelectBean: json   >>>   " + json);
        // When nothing is stored under name, json is null and Gson returns null, so callers must
        // handle a null list.
        return gson.fromJson(json, new TypeToken<List<SelectPhone>>() {}.getType());
    }
}
