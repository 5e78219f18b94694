// Plain stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): no video is decoded; the
// player runs a clock (prepare, start, position every second, seek, completion) and reports it through the listeners.
package com.aliyun.player.alivcplayerexpand.view.control;

import android.content.Context;
import android.widget.SeekBar;

/** The control bar, reduced to its progress bar (ms). */
public class ControlView extends SeekBar {
    public ControlView(Context context) {
        super(context);
    }

    public void setVideoPosition(int position) {
        setProgress(position);
    }
}
