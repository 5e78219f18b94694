// Plain stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): no video is decoded; the
// player runs a clock (prepare, start, position every second, seek, completion) and reports it through the listeners.
package com.aliyun.player.aliyunplayerbase.view.tipsview;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The tips overlay, reduced to the error tip: a message and an exit button that tells the listener. */
public class TipsView extends LinearLayout {
    private OnTipClickListener listener;

    public interface OnTipClickListener {
        void onContinuePlay();

        void onStopPlay();

        void onRefreshSts();

        void onReplay();

        void onRetryPlay(int tag);

        void onWait();

        void onExit();
    }

    public TipsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        TextView message = new TextView(context);
        message.setText("视频无法播放");
        addView(message);
        Button exit = new Button(context);
        exit.setText("退出");
        exit.setOnClickListener(v -> { if (listener != null) listener.onExit(); });
        addView(exit);
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        this.listener = listener;
    }

    public void showErrorTip() {
        setVisibility(VISIBLE);
    }
}
