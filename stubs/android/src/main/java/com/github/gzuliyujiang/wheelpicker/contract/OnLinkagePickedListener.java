// Replacement for AndroidPicker (com.github.gzuliyujiang.wheelpicker, not served by any registry): only the members this project calls.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnLinkagePickedListener {
    /** The picked item of each level; null for a level that has no data or is hidden (third). */
    void onLinkagePicked(Object first, Object second, Object third);
}
