// Stand-in for cn.mtjsoft.voice.SoundPoolPlay (a voice-broadcast library, not served on Maven Central):
// plays nothing; each amount asked for is logged and kept in played.
package cn.mtjsoft.voice;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoundPoolPlay {

    // 要求播报过的内容
    public static final List<String> played = new CopyOnWriteArrayList<>();
    private static SoundPoolPlay instance;

    public static synchronized SoundPoolPlay with(Context context) {
        if (instance == null) {
            instance = new SoundPoolPlay();
        }
        return instance;
    }

    /**
     * @param amount 播报的金额
     */
    public void play(String amount, boolean checkNum, boolean isSuccess) {
        played.add(amount);
        Log.i("SoundPoolPlay", "play " + amount);
    }
}
