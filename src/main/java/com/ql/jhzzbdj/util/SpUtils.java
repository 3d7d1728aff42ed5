package com.ql.jhzzbdj.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The type Sp utils.
 *
 */
public class SpUtils {

    /**
     * All values share one private file. The application context makes every caller reach the same
     * store.
     */
    public static SharedPreferences getPreferences(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences("sp_data_storage", Context.MODE_PRIVATE);
    }

    /**
     * Remove.
     *
     * @param ctx the ctx
     * @param key the key
     */
    public static void remove(Context ctx, String key) {
        SharedPreferences.Editor editor = getPreferences(ctx).edit();
        editor.remove(key);
        // commit() writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * Put string.
     *
     * @param ctx the ctx
     * @param key the key
     * @param val the val
     */
    public static void putString(Context ctx, String key, String val) {
        SharedPreferences.Editor editor = getPreferences(ctx).edit();
        editor.putString(key, val);
        editor.commit();
    }

    /**
     * Gets string.
     *
     * @param ctx the ctx
     * @param key the key
     * @return the string
     */
    public static String getString(Context ctx, String key) {
        // Returns null when the key has never been stored.
        return getPreferences(ctx).getString(key, null);
    }

}
