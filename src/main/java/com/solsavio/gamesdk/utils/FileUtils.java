/*
 * Downscales an image file in two decoding passes, first the bounds only and then the pixels at a
 * power-of-two sample size, and re-encodes the result into the destination file.
 */
package com.solsavio.gamesdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /** 压缩后图片长边的上限（px） */
    private static final int MAX_SIDE = 1280;

    /**
     * 把 srcPath 的图片缩小到长边不超过 1280 px，存为 destPath（扩展名为 png 时存 PNG，否则存质量 80 的 JPEG）
     *
     * @return 压缩后的文件
     * @throws IOException 读不出图片或写不了文件
     */
    public static File compressFile(String srcPath, String destPath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // Example: 4000×3000 gives 4000/1 = 4000 and 4000/2 = 2000, both over 1280, then 4000/4 =
        // 1000, so sampleSize is 4. For a file that is not an image, the bounds are -1, the loop
        // stops at 1, and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + srcPath);
        }

        File dest = new File(destPath);
        // The extension check ignores case, so ".PNG" also selects PNG. The quality 80 has no
        // effect on PNG output.
        boolean png = destPath.toLowerCase().endsWith(".png");
        FileOutputStream out = new FileOutputStream(dest);
        try {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            // The finally block closes the stream even if compress throws. recycle runs only when
            // writing and closing succeed.
            out.close();
        }
        bitmap.recycle();
        return dest;
    }

}
