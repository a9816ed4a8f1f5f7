/*
 * Resolves and creates the app's per-purpose folders under external app storage, falling back to
 * internal storage, and appends lines to files in the log folder. appendLine goes through getPath,
 * so the log folder is created on demand before each write.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;

import com.jalrevo.cloudsalebos.application.BYCMApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 分类：文件工具类
 * 用途：应用目录下的下载、图片、日志文件夹
 */
public class FileUtils {

    public enum FolderType {
        /** 安装包下载 */
        DOWNLOAD("download"),
        /** 图片（会员头像等） */
        IMAGE("image"),
        /** 日志 */
        LOG("log");

        private final String dirName;

        FolderType(String dirName) {
            this.dirName = dirName;
        }
    }

    /**
     * 返回文件夹路径（以 "/" 结尾），文件夹不存在时创建。优先用外部存储的应用目录。
     */
    public static String getPath(FolderType type) {
        Context context = BYCMApplication.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        // Example: type LOG with root /x/files gives /x/files/log/ with a trailing separator, so
        // callers can append a file name directly.
        String dir = root.getAbsolutePath() + File.separator + type.dirName + File.separator;
        createDirFile(dir);
        return dir;
    }

    /**
     * 创建文件夹及其所有上级文件夹
     */
    public static void createDirFile(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 在日志文件夹下的文件末尾追加一行
     */
    public static void appendLine(String fileName, String line) {
        File file = new File(getPath(FolderType.LOG) + fileName);
        // The true flag opens the file in append mode, and UTF-8 is named explicitly so the
        // encoding does not depend on the platform default.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
            writer.write(line);
            writer.write("\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
