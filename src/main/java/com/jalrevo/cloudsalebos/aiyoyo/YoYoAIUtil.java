/*
 * Connects the app to the AI recognition engine through one shared instance. doTransData2 passes
 * product ids to the engine. aiMatching grabs the current camera frame and recognizes it on one
 * background thread. The result goes to any ReceiveMoneyFragment of the activity most recently
 * passed to getInstance, and is kept in lastResult so aiMark can skip learning when the cashier
 * picks the top match. The learning page's photo methods work on the same engine.
 */
package com.jalrevo.cloudsalebos.aiyoyo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.smart.yoyolib.AiCamera;
import cn.smart.yoyolib.AiEngine;

import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.fragment.ReceiveMoneyFragment;
import com.yoyo.ui.bean.LearnBean;
import com.yoyo.yoyodata.enums.RecognitionModelEnum;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AI 识别秤(爱悠悠)的中转：商品表交给识别引擎；收银页按秤的重量要求识别，引擎拿摄像头画面与学习过的照片比，
 * 识别出的商品交给收银页(onEventAIMatching)；收银员选了秤上的商品时把画面学习为该商品；
 * 商品学习页拍照、保存、删除商品的照片。照片由识别引擎存在本机文件里(files/yoyo/商品id/)。
 */
public class YoYoAIUtil {
    private static YoYoAIUtil instance;
    /** 识别一个接一个在后台进行，结果按要求的先后交给收银页 */
    private static final ExecutorService recognizer = Executors.newSingleThreadExecutor();
    private final AiEngine engine = new AiEngine(new File(BYCMApplication.getContext().getFilesDir(), "yoyo"));
    /** 交给识别引擎的商品 id */
    private final Set<String> productIds = new HashSet<>();
    /** 最近一次要求识别的界面：识别结果交给它上面的收银页 */
    private WeakReference<Context> context;
    /** 秤上这次放的商品已自动识别过，重量变动(不稳定)后才再识别 */
    private boolean matched;
    /** 最近一次识别出的商品 id，最像的在前 */
    private volatile List<String> lastResult = new ArrayList<>();

    /**
     * Synchronized, so threads racing on first use still share one instance.
     */
    private static synchronized YoYoAIUtil get() {
        if (instance == null) {
            instance = new YoYoAIUtil();
        }
        return instance;
    }

    public static YoYoAIUtil getInstance(Context context) {
        YoYoAIUtil util = get();
        // Each call overwrites the context, so the last caller decides which screen receives
        // recognition results. The weak reference lets that activity be collected once it is gone.
        util.context = new WeakReference<>(context);
        return util;
    }

    /**
     * 商品表更新后同步给识别引擎：给的商品(整表或推送的几行)更新进引擎的商品表，其余商品照旧识别
     */
    public static void doTransData2(List<ProductBean> productList) {
        YoYoAIUtil util = get();
        synchronized (util.productIds) {
            // Ids gather in a set, so duplicates collapse and earlier ids stay. The engine
            // therefore gets the full set each time, not just these rows, and the lock keeps
            // concurrent updates from interleaving.
            for (ProductBean bean : productList) {
                util.productIds.add(bean.getProductid());
            }
            util.engine.setProducts(util.productIds);
        }
    }

    /**
     * 要求识别：Auto 时秤上有重量且稳定才识别，同一次放上的商品只识别一次；Forcibly(重新识别)马上识别。
     * 识别在后台进行，结果交给收银页
     */
    public static void aiMatching(int weight, boolean stable, RecognitionModelEnum model) {
        YoYoAIUtil util = get();
        if (model == RecognitionModelEnum.Auto) {
            // In Auto mode, weight 0 or an unstable reading resets matched. The next stable
            // reading above 0 recognizes once and sets matched. Later stable readings return early
            // until the weight drops to 0 or becomes unstable. Forcibly skips all of this and
            // leaves matched as it is.
            if (weight <= 0 || !stable) {
                util.matched = false;
                return;
            }
            if (util.matched) {
                return;
            }
            util.matched = true;
        }
        // The frame and the context are captured on the calling thread, so the image recognized is
        // the one present when recognition was asked for.
        Bitmap frame = util.CameraStream();
        Context context = util.context == null ? null : util.context.get();
        recognizer.execute(() -> {
            // With no frame, an empty result is still stored and delivered.
            List<String> result = frame == null ? new ArrayList<>() : util.engine.recognize(frame);
            util.lastResult = result;
            if (context instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof ReceiveMoneyFragment) {
                        ((ReceiveMoneyFragment) fragment).onEventAIMatching(result);
                    }
                }
            }
        });
    }

    /**
     * 收银员选了秤上的商品：把摄像头当前画面学习为该商品。
     * manual 为 false 是从识别结果里选的，选的正是识别排第一的商品时已经认对了，不再学习
     */
    public void aiMark(ProductBean bean, boolean manual) {
        Bitmap frame = CameraStream();
        List<String> result = lastResult;
        // manual true always learns. manual false learns only when the chosen product is not first
        // in the last result, or the result is empty. Example: with result [A, B], picking A
        // skips, while picking B learns the frame as B. With no frame, nothing happens.
        if (frame == null || (!manual && !result.isEmpty() && result.get(0).equals(bean.getProductid()))) {
            return;
        }
        engine.learn(bean.getProductid(), engine.photo(frame));
    }

    /**
     * 纠正识别结果(删掉识别出的商品)：删掉该商品里与当前画面相像的照片，这样的画面不再识别成它
     */
    public void DealLearnDataMapRuleRequest(ProductBean bean) {
        Bitmap frame = CameraStream();
        if (frame != null) {
            // With no frame there is nothing to compare, so nothing is forgotten.
            engine.forget(bean.getProductid(), frame);
        }
    }

    /**
     * 摄像头当前画面；没有画面时为 null
     */
    public Bitmap CameraStream() {
        return AiCamera.getFrame();
    }

    /**
     * 商品学习过的照片
     */
    public List<LearnBean> learnPhotos(ProductBean bean) {
        return engine.photos(bean.getProductid());
    }

    /**
     * 拍照：画面存成照片，保存学习时才学习为商品
     */
    public LearnBean takePhoto(Bitmap frame) {
        return engine.photo(frame);
    }

    /**
     * 保存学习：照片都学习为该商品，返回商品现有的照片
     */
    public List<LearnBean> saveLearn(ProductBean bean, List<LearnBean> photos) {
        // Each photo is learned in turn. An empty list learns nothing but still returns the
        // product's current photos.
        for (LearnBean photo : photos) {
            engine.learn(bean.getProductid(), photo);
        }
        return engine.photos(bean.getProductid());
    }

    public void deletePhoto(ProductBean bean, String md5) {
        engine.delete(bean.getProductid(), md5);
    }

    /**
     * 清除学习：删掉商品的全部照片
     */
    public void clearLearn(ProductBean bean) {
        // Deletes, by md5, each photo the engine lists for the product.
        for (LearnBean photo : engine.photos(bean.getProductid())) {
            engine.delete(bean.getProductid(), photo.md5);
        }
    }
}
