// Plain stand-in for the uni-app native plugin SDK (io.dcloud.feature.uniapp, not served by any registry): the pieces a
// native component uses, and a minimal host (UniSDKEngine) that registers components and creates them by name.
package io.dcloud.feature.uniapp.ui.component;

import android.view.ViewGroup;

/** A parent in the component tree, backed by a ViewGroup of the host. */
public class AbsVContainer {
    private final ViewGroup hostView;

    public AbsVContainer(ViewGroup hostView) {
        this.hostView = hostView;
    }

    public ViewGroup getHostView() {
        return hostView;
    }

    public void addChild(UniComponent<?> child) {
        hostView.addView(child.getHostView());
    }
}
