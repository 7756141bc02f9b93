/*
 * Holds the platform attribute ids entries, defaultValue and entryValues in that order, so indices
 * 0, 1 and 2 refer to them.
 */
package launcher.ui;

public abstract class PreferenceAttributes {
    public static final int[] entryAttrs;

    static {
        int[] iArr = new int[3];
        iArr[0] = android.R.attr.entries;
        iArr[1] = android.R.attr.defaultValue;
        iArr[2] = android.R.attr.entryValues;
        entryAttrs = iArr;
    }
}
