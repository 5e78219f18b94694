// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.scale;

/** Gives the screen-scale helper. */
public class ScaleScreenHelperFactory {
    private static final ScaleScreenHelper HELPER = new ScaleScreenHelper();

    public static ScaleScreenHelper getInstance() {
        return HELPER;
    }
}
