/*
 * Holds keys and values shared across the app: preference keys such as the stored user id and the
 * favourites-loaded flag, accent codes, a size of ten and two URLs. Fields without final, such as
 * USER_ID, FAV_DATA and FORCE_UPDATE, can be reassigned anywhere at run time.
 */
package com.soltafen.util;

public class AppConstant {

    /**
     * Not final, so changing it changes the key that every Pref lookup of the user id uses.
     */
    public static String USER_ID = "user_id";
    public static final String DEVICE_TOKEN = "device_token";
    public static String NOTIFICTION = "notification";
    public static final String SCREEN_CHANGE = "screen_change";
    public static final String RECIPE_ITEM = "recipe_item";
    public static final String RECIPE_ITEM_ID = "recipe_item_id";
    public static final int size = 10;
    public static String STORE_DATA = "store_data";
    /**
     * ReadFavData stores "true" under this key after a favourites read completes.
     */
    public static String FAV_DATA = "fav_data";
    public static String CLEAR_GOT_IT = "clear_got_it";
    public static String FACEBOOK_GMAIL = "facebook_gmail";
    public static final String USA = "usa";
    public static final String INDIAN = "hin-IND";
    public static final String UK = "uk";
    public static final String LANGUAGE_ACCENT = "language_accent";
    public static String FORCE_UPDATE = "force_update";

    public static String fblink_url = "https://fb.me/YOUR_APP_LINK_ID";

    public static String previewImage_url = "http://cookbook.example/logo.png";
}
