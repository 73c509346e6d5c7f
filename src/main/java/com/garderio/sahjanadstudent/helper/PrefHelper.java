/*
 * Wraps the app's default SharedPreferences, opened from the AppController instance on every call,
 * behind static typed getters and setters keyed by the string constants declared here. Every write
 * builds an editor, makes one change and hands it to apply. apply uses Editor.apply when
 * reflection found it at class load; otherwise, or if invoking it fails, it falls back to a
 * blocking commit. LoginHelper stores its whole user as JSON through setString and getString under
 * KEY_USER.
 */
package com.garderio.sahjanadstudent.helper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garderio.sahjanadstudent.AppController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefHelper {

    /**
     * Key names under which values are stored. Reads use only the current string, so renaming a
     * key leaves data written under the old name unreachable.
     */
    public static String KEY_CHKLOGIN = "islogin";

    public static String KEY_USER = "userDetails";
    public static String KEY_PASSWORD = "password";
    public static String KEY_NAME = "name";
    public static String KEY_GCM = "gcm";

    public static String KEY_LUG_ID = "language_id";
    public static String KEY_USERMNAME = "username";
    public static String KEY_ISUPDATECHECK = "update_check";


    public static String KEY_BRANCHID = "branchid";

    public static String KEY_SCHOOLNAME = "school_name";
    public static String KEY_SCHOOLADRESS = "school_address";
    public static String KEY_SCHOOLCONTACT = "school_contact";
    public static String KEY_SCHOOLCONTACT1 = "school_contact1";
    public static String KEY_SCHOOLANDMARK = "school_landmark";
    public static String KEY_SCHOOLEMAIL = "school_email";
    public static String KEY_SCHOOLREMARK = "school_remark";

    public static String KEY_ATTBATCHID = "att_batchid";
    public static String KEY_HOMEWORKBATCHID = "homework_batchid";
    public static String KEY_ADDHOMEWORKBATCHID = "addhomework_batchid";
    public static String KEY_EXAMBATCHID = "exam_batchid";

    public static String KEY_ROLL = "roll";
    public static String KEY_STDID = "stdandardid";

    public static String KEY_ADDASSIGNBATCHID = "addassign_batchid";

    public static String KEY_BOARD = "board";
    public static String KEY_MEDIUM = "medium";

    public static String KEY_SPN_CUSID = "spn_cusid";
    public static String KEY_SPN_SCHOOLID = "spn_schoolid";
    public static String KEY_SCHOOLID = "school_id";

    public static String KEY_BOARDID = "board_id";

    public static String KEY_AREAID = "area_id";

    public static String KEY_ITEM_ID = "item_id";
    public static String KEY_MAX_DISCOUNT = "max_discount";
    public static String KEY_PRODUCT_ID = "product_id";
    public static String KEY_SCHOOL_TYPE = "school_type";
    public static String KEY_ORDER_ID = "order_id";
    public static String KEY_ORDER_ID1 = "order_id1";
    public static String KEY_ALBUMNAME = "keyalbumname";

    /**
     * Each setter reopens the default preferences and creates a new editor. Nothing is cached
     * across calls, so back-to-back writes each pass through apply separately.
     */
    public static void setString(String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).edit();
        editor.putString(key, value);
        apply(editor);
    }

    /**
     * Returns defaultValue only when the key is absent. A key holding a value of another type
     * makes SharedPreferences throw ClassCastException, and this holds for the other typed getters
     * too.
     */
    public static String getString(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).getString(key, defaultValue);
    }


    public static void setInt(String key, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).edit();
        editor.putInt(key, value);
        apply(editor);
    }

    public static int getInt(String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).getInt(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).edit();
        editor.putBoolean(key, value);
        apply(editor);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).getBoolean(key, defaultValue);
    }

    public static void setLong(String key, long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).edit();
        editor.putLong(key, value);
        apply(editor);
    }

    /**
     * The double default is cast to long, which truncates toward zero: 3.9 gives 3 and -1.5 gives
     * -1.
     */
    public static long getLong(String key, double defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).getLong(key, (long) defaultValue);
    }


    public static void deletePreference(String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).edit();
        editor.remove(key);
        apply(editor);
    }
    /**
     * Removes every key, KEY_USER included. LoginHelper's in-memory user stays loaded until the
     * process restarts or logoutUser runs.
     */
    public static void deleteAllPreferences() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).edit();
        editor.clear();
        apply(editor);
    }

    /**
     * Looked up once during class initialization. Null means the Editor class has no apply method
     * on this platform, and every write then uses commit.
     */
    private static final Method sApplyMethod = findApplyMethod();
    private static Method findApplyMethod() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Editor.apply updates the in-memory preferences at once and writes to disk in the background.
     * commit writes synchronously and returns a success flag, which is ignored here.
     */
    public static void apply(SharedPreferences.Editor editor) {
        if (sApplyMethod != null) {
            try {
                sApplyMethod.invoke(editor);
                return;
            } catch (InvocationTargetException e) {
                // fall through
            } catch (IllegalAccessException e) {
                // fall through
            }
        }
        // Reached when apply is missing or its reflective call threw. The editor still holds its
        // pending change, so commit stores it.
        editor.commit();
    }
}
