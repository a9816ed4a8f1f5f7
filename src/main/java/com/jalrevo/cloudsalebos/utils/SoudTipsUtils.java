/*
 * Static helpers that play notification audio. Short clips are played from raw resources through a
 * new MediaPlayer built on the application context, and each player releases itself through one
 * shared completion listener. Payment-success amounts are spoken by one of two voice libraries,
 * chosen by a saved preference. Errors are caught and printed, so a failure just means no sound.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;
import android.media.MediaPlayer;

import cn.mtjsoft.voice.SoundPoolPlay;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.yzy.voice.VoicePlay;

/**
 * Description 支付提示音
 */
public class SoudTipsUtils {

    /**
     * Shared by every clip method. Each player is created per call and not stored anywhere else,
     * so releasing it here when playback completes is what frees its native resources.
     */
    private static final MediaPlayer.OnCompletionListener RELEASE_ON_COMPLETION = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    /**
     * Plays any raw resource id. MediaPlayer.create returns null when the resource cannot be
     * prepared, and that case is skipped; other exceptions are printed and playback does not
     * happen.
     */
    public static void showSound(int id) {
        try {
            MediaPlayer mp = MediaPlayer.create(BYCMApplication.getInstance(), id);
            if (mp != null) {
                mp.setVolume(1.0f, 1.0f);
                mp.setOnCompletionListener(RELEASE_ON_COMPLETION);
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 支付成功的语音
     */
    public static void showSuccessTip(Context mContest, String amount) {
        WriteErrorLogUtils.writeErrorLog(null, "", "", "showSuccessTip");
            LogUtils.e("付款金额" + amount);
            // A missing preference reads as "0", which speaks the amount through VoicePlay; any
            // other stored value uses SoundPoolPlay. Unlike the clip methods, this method has no
            // try/catch of its own.
            if (SharedPreferencesUtils.get ("voice_type_flag", "0").equals("0")) {
                LogUtils.e("VoicePlay播放" + amount);
    WriteErrorLogUtils.writeErrorLog(null, "", "", "VoicePlay播放" + amount);
                VoicePlay.with(mContest).play(amount, true);
            } else {
                LogUtils.e("SoundPoolPlay播放" + amount);
                WriteErrorLogUtils.writeErrorLog(null, "", "", "SoundPoolPlay播放" + amount);
                SoundPoolPlay.with(mContest).play( amount, false, true);
            }
    }

    /**
     * 失败
     */
    public static void showFailureTip() {
        try {
            MediaPlayer mp = MediaPlayer.create(BYCMApplication.getInstance(), R.raw.paymentfailure);
            if (mp != null) {
                mp.setVolume(1f, 1f);
                mp.setOnCompletionListener(RELEASE_ON_COMPLETION);
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放支付成功提示音
     */
    public static void showZhiFType(Context mContest, String amount, String payId) {
        WriteErrorLogUtils.writeErrorLog(null, "", "", "showZhiFType");
            // Catches and prints any exception thrown by either voice library, so it never reaches
            // the caller.
            try {
                showSuccessTip(mContest, amount);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * 播放提示音
     */
    public static void show() {
        try {
            // Plays the same payment-failure clip as showFailureTip.
            MediaPlayer mp = MediaPlayer.create(BYCMApplication.getInstance(), R.raw.paymentfailure);
            if (mp != null) {
                mp.setVolume(1f, 1f);
                mp.setOnCompletionListener(RELEASE_ON_COMPLETION);
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商家自动确认配送
     */
    public static void autoConfirm(String takeoutid) {
        try {
            MediaPlayer mp = null;
            /** 1饿了么0美团*/
            if (StringUtils.isEquals(takeoutid, "1")) {
                mp = MediaPlayer.create(BYCMApplication.getInstance(), R.raw.elm_confirm);
            } else {
                mp = MediaPlayer.create(BYCMApplication.getInstance(), R.raw.mt_confirm);
            }
            // The null check covers a clip that could not be created; the method then returns
            // silently.
            if (mp != null) {
                mp.setVolume(1f, 1f);
                mp.setOnCompletionListener(RELEASE_ON_COMPLETION);
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到用户不同意
     */
    public static void userDisagree(String takeoutid) {
        try {
            MediaPlayer mp = null;
            /** 1饿了么0美团*/
            if (StringUtils.isEquals(takeoutid, "1")) {
                mp = MediaPlayer.create(BYCMApplication.getInstance(), R.raw.elm_disagree);
            } else {
                mp = MediaPlayer.create(BYCMApplication.getInstance(), R.raw.mt_dissagree);
            }
            if (mp != null) {
                mp.setVolume(1f, 1f);
                mp.setOnCompletionListener(RELEASE_ON_COMPLETION);
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商家收到不处理提醒
     */
    public static void replyReminder(String takeoutid) {
        try {
            MediaPlayer mp = null;
            /** 1饿了么0美团*/
            if (StringUtils.isEquals(takeoutid, "1")) {
                mp = MediaPlayer.create(BYCMApplication.getInstance(), R.raw.elm_replyreminder);
            } else {
                mp = MediaPlayer.create(BYCMApplication.getInstance(), R.raw.mt_replyreminder);
            }
            if (mp != null) {
                mp.setVolume(1f, 1f);
                mp.setOnCompletionListener(RELEASE_ON_COMPLETION);
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新订单提醒
     */
    public static void newOrder(String takeoutid) {
        try {
            MediaPlayer mp = null;
            /** 1饿了么0美团*/
            if (StringUtils.isEquals(takeoutid, "1")) {
                mp = MediaPlayer.create(BYCMApplication.getInstance(), R.raw.elm_neworder);
            } else {
                mp = MediaPlayer.create(BYCMApplication.getInstance(), R.raw.mt_neworder);
            }
            if (mp != null) {
                mp.setVolume(1f, 1f);
                mp.setOnCompletionListener(RELEASE_ON_COMPLETION);
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 订单取消提醒
     */
    public static void orderCancel(String takeoutid) {
        try {
            MediaPlayer mp = null;
            /** 1饿了么0美团*/
            if (StringUtils.isEquals(takeoutid, "1")) {
                mp = MediaPlayer.create(BYCMApplication.getInstance(), R.raw.elm_cancel);
            } else {
                mp = MediaPlayer.create(BYCMApplication.getInstance(), R.raw.mt_cancel);
            }
            if (mp != null) {
                mp.setVolume(1f, 1f);
                mp.setOnCompletionListener(RELEASE_ON_COMPLETION);
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
