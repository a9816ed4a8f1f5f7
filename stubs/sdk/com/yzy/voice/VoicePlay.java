// Stand-in for com.yzy.voice.VoicePlay (a voice-broadcast library, not served on Maven Central): plays
// nothing; each amount asked for is logged and kept in played.
package com.yzy.voice;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoicePlay {

    // 要求播报过的内容
    public static final List<String> played = new CopyOnWriteArrayList<>();
    private static VoicePlay instance;

    public static synchronized VoicePlay with(Context context) {
        if (instance == null) {
            instance = new VoicePlay();
        }
        return instance;
    }

    /**
     * @param amount 播报的金额
     */
    public void play(String amount, boolean checkNum) {
        played.add(amount);
        Log.i("VoicePlay", "play " + amount);
    }
}
