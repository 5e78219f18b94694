// Plain stand-in for the uni-app native plugin SDK (io.dcloud.feature.uniapp, not served by any registry): the pieces a
// native component uses, and a minimal host (UniSDKEngine) that registers components and creates them by name.
package io.dcloud.feature.uniapp.ui.action;

import java.util.HashMap;
import java.util.Map;

/** What the page says about one component: its ref and its attributes. */
public class AbsComponentData {
    private final String ref;
    private final Map<String, Object> attrs;

    public AbsComponentData(String ref, Map<String, Object> attrs) {
        this.ref = ref;
        this.attrs = attrs == null ? new HashMap<>() : attrs;
    }

    public String getRef() {
        return ref;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }
}
