// Plain stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): no video is decoded; the
// player runs a clock (prepare, start, position every second, seek, completion) and reports it through the listeners.
package com.aliyun.player.aliyunplayerbase.view.tipsview;

/** The real tips overlay (network, error, replay prompts); the stand-in shows none, it only carries the listener type. */
public class TipsView {
    public interface OnTipClickListener {
        void onContinuePlay();

        void onStopPlay();

        void onRefreshSts();

        void onReplay();

        void onRetryPlay(int tag);

        void onWait();

        void onExit();
    }
}
