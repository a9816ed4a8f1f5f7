// Stand-in for the recognition engine of the yoyo AI-scale SDK (cn.smart.yoyolib, not served on Maven
// Central). It keeps the photos learned for each product as PNG files in its folder
// (<folder>/<product id>/<md5>.png; a photo taken but not yet learned waits in <folder>/new/) and recognises a
// camera frame by comparing it, shrunk to 8x8 pixels, with those photos: the products of the product table it
// was last given whose nearest photo differs by less than LIMIT per colour on average, nearest first.
package cn.smart.yoyolib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yoyo.ui.bean.LearnBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AiEngine {

    /** 8x8 缩图每个颜色平均相差小于它(0-255)算像 */
    private static final int LIMIT = 24;

    private final File dir;
    private volatile Set<String> products = new HashSet<>();

    public AiEngine(File dir) {
        this.dir = dir;
    }

    /**
     * 商品表：只识别表里的商品
     */
    public void setProducts(Collection<String> productIds) {
        products = new HashSet<>(productIds);
    }

    /**
     * 把画面存成照片(还没学习)
     */
    public LearnBean photo(Bitmap frame) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        String md5;
        try {
            md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        File file = new File(new File(dir, "new"), md5 + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new LearnBean(file.getPath(), md5);
    }

    /**
     * 把照片学习为该商品：照片移进商品的文件夹
     */
    public LearnBean learn(String productId, LearnBean photo) {
        File to = new File(new File(dir, productId), photo.md5 + ".png");
        if (!to.exists()) {
            to.getParentFile().mkdirs();
            new File(photo.fileName).renameTo(to);
        }
        return new LearnBean(to.getPath(), photo.md5);
    }

    /**
     * 商品学习过的照片，先学的在前
     */
    public List<LearnBean> photos(String productId) {
        File[] files = new File(dir, productId).listFiles();
        List<LearnBean> list = new ArrayList<>();
        if (files == null) {
            return list;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
        for (File file : files) {
            list.add(new LearnBean(file.getPath(), file.getName().replace(".png", "")));
        }
        return list;
    }

    public void delete(String productId, String md5) {
        new File(new File(dir, productId), md5 + ".png").delete();
    }

    /**
     * 删掉商品里与画面相像的照片：这样的画面不再识别成它
     */
    public void forget(String productId, Bitmap frame) {
        int[] look = look(frame);
        for (LearnBean photo : photos(productId)) {
            if (distance(look, photo) < LIMIT) {
                delete(productId, photo.md5);
            }
        }
    }

    /**
     * 识别画面：与画面相像的商品 id，最像的在前
     */
    public List<String> recognize(Bitmap frame) {
        int[] look = look(frame);
        Map<String, Integer> nearest = new HashMap<>();
        for (String productId : products) {
            for (LearnBean photo : photos(productId)) {
                int d = distance(look, photo);
                if (d < LIMIT && d < nearest.getOrDefault(productId, LIMIT)) {
                    nearest.put(productId, d);
                }
            }
        }
        List<String> ids = new ArrayList<>(nearest.keySet());
        ids.sort(Comparator.comparing(nearest::get));
        return ids;
    }

    private static int[] look(Bitmap bitmap) {
        int[] pixels = new int[64];
        Bitmap.createScaledBitmap(bitmap, 8, 8, true).getPixels(pixels, 0, 8, 0, 0, 8, 8);
        return pixels;
    }

    private static int distance(int[] look, LearnBean photo) {
        byte[] png;
        try {
            png = Files.readAllBytes(new File(photo.fileName).toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        int[] other = look(BitmapFactory.decodeByteArray(png, 0, png.length));
        int sum = 0;
        for (int i = 0; i < look.length; i++) {
            for (int shift = 0; shift <= 16; shift += 8) {
                sum += Math.abs((look[i] >> shift & 0xff) - (other[i] >> shift & 0xff));
            }
        }
        return sum / (look.length * 3);
    }
}
