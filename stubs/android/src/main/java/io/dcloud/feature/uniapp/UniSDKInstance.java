// Plain stand-in for the uni-app native plugin SDK (io.dcloud.feature.uniapp, not served by any registry): the pieces a
// native component uses, and a minimal host (UniSDKEngine) that registers components and creates them by name.
package io.dcloud.feature.uniapp;

import android.content.Context;

import java.util.Map;

/** One page of the host: its context, and the sink of the events its components fire. */
public class UniSDKInstance {
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Receives a component event (ref: the component, type: event name, params: may be null); a host overrides it. */
    public void fireEvent(String ref, String type, Map<String, Object> params) {
    }
}
