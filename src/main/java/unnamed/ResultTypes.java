/*
 * Integer codes for scanned content types, 1 to 11, and for actions, 12 to 16. They share one
 * range, so a type and an action never have the same value.
 */
package unnamed;

/** The code types classifyText gives and the choices openAction takes: all distinct. */
public final class ResultTypes {
    public static final int TYPE_URL = 1;
    public static final int TYPE_LINK = 2;
    public static final int TYPE_PHONE = 3;
    public static final int TYPE_SMS = 4;
    public static final int TYPE_EMAIL = 5;
    public static final int TYPE_TEXT = 6;
    public static final int TYPE_GEO = 7;
    public static final int TYPE_NOTE = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_PRODUCT = 10;
    public static final int TYPE_CONTACT = 11;
    /**
     * Actions start right after the last type, so a new type needs a value that collides with
     * neither group.
     */
    public static final int ACTION_MAIL_TO = 12;
    public static final int ACTION_SEND_MAIL = 13;
    public static final int ACTION_SHARE = 14;
    public static final int ACTION_SEARCH = 15;
    public static final int ACTION_SHARE_PLACEHOLDER = 16;
}
