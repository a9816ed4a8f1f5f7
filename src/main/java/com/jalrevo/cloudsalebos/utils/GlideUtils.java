/*
 * Builds a new Glide RequestOptions for each call; RESOURCE caching stores the decoded,
 * transformed image instead of the original download.
 */
package com.jalrevo.cloudsalebos.utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载选项
 */
public class GlideUtils {

    /**
     * 加载中显示 placeholder，失败显示 error，结果缓存到磁盘，不做渐显
     */
    public static RequestOptions getRequestOptions(int placeholder, int error) {
        return new RequestOptions()
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate();
    }
}
