// Plain stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): no video is decoded; the
// player runs a clock (prepare, start, position every second, seek, completion) and reports it through the listeners.
package com.aliyun.player.bean;

public enum InfoCode {
    /** extra value: play position in ms. */
    CurrentPosition,
    /** playback started by itself after prepare (auto play). */
    AutoPlayStart
}
