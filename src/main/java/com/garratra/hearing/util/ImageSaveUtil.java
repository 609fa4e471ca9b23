/*
 * Saves remote images to the gallery behind a confirmation and a progress dialog, and offers
 * static bitmap helpers for EXIF rotation, downsampled decoding, compression and rendering a View
 * to a bitmap or file. An instance binds one Context and one ProgressDialog: showSaveDialog leads
 * to saveBitmap, which inserts the image into MediaStore and posts to refreshHandler, which
 * cancels the dialog and asks for a storage rescan. The static helpers share no state.
 */
package com.garratra.hearing.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garratra.hearing.model.cache.SettingsStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 保存图片
 */

public class ImageSaveUtil {
    private static final String TAG = "SaveBitmapUtil";

    private Context context;
    private Dialog dialog;
    ProgressDialog progressDialog;

    public ImageSaveUtil(Context context) {
        this.context = context;
        progressDialog =  new ProgressDialog(context);
        progressDialog.setMessage("正在保存图片，请稍候");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
    }
    /**
     * Created during construction without an explicit Looper, so it delivers on the looper of the
     * thread that built this instance, which therefore needs one.
     */
    private Handler refreshHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressDialog.cancel();
            // API 18 and below send an ACTION_MEDIA_MOUNTED broadcast for the storage root; newer
            // levels scan that root path with MediaScannerConnection, whose completion callback
            // does nothing.
            if (Build.VERSION.SDK_INT <= 18) {
                context.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            } else {
                //刷新相册
                MediaScannerConnection.scanFile(
                        context,
                        new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()},
                        null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        }
                );
            }
        }
    };

    /**
     * 给用户一个dialog,询问用户是否保存
     *
     * @param path
     */
    public void showSaveDialog(final String path) {
        dialog = new AlertDialog.Builder(context).setTitle("温馨提示").setMessage("是否保存图片？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        saveBitmap(path);
                    }
                }).setNegativeButton("取消", null).create();
        dialog.show();
    }

    /**
     * 保存图片
     *
     * @param path
     */
    public void saveBitmap(String path) {
        progressDialog.show();
        // loadImageSync blocks the calling thread until the image is fetched or fails; null means
        // nothing could be loaded.
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(path);
        if (bitmap != null) {
            // insertImage returns null when the gallery insert fails; the message is still sent
            // afterwards, and that message is what cancels the progress dialog.
            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "myPhoto", "");
            if (url != null) {
                Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
            refreshHandler.sendEmptyMessage(0);
        } else {
            // Without a bitmap no message is posted, so the dialog has to be cancelled here.
            progressDialog.cancel();
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    public static int readExifRotation(String strFilePath) {
        ExifInterface mExifInterface = null;
        try {
            mExifInterface = new ExifInterface(strFilePath);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        int r = mExifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degree = 0;
        // Only the three pure rotations change the degree; mirrored or undefined orientations
        // leave it at 0.
        switch (r) {
            case ExifInterface.ORIENTATION_NORMAL:
                degree = 0;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        return degree;
    }

    /**
     * Bitmap转InputStream
     */
    public static InputStream bitmapToStream(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100 is buffered fully in memory, so the stream holds the whole encoded
        // image.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream in = new ByteArrayInputStream(baos.toByteArray());
        return in;
    }

    /**
     * 处理图片大小并返回Bitmap
     *
     * @param rawFile
     * @return
     */
    public static Bitmap decodeSampledFile(File rawFile) {

        Bitmap bitmap = null;
        try {
            // Two passes over the file: the first reads only the dimensions, the second decodes
            // with a sample size derived from them.
            BitmapFactory.Options opt1 = new BitmapFactory.Options();
            // 只读取图片宽高，不加载像素
            opt1.inJustDecodeBounds = true;
            FileInputStream in1 = new FileInputStream(rawFile);
            try {
                BitmapFactory.decodeStream(in1, null, opt1);
            } finally {
                closeQuietly(in1);
            }
            int width_tmp = opt1.outWidth;
            int height_tmp = opt1.outHeight;
            int scale = 1;
            Log.i("params", "width_tmp===" + width_tmp);
            Log.i("params", "height_tmp===" + height_tmp);
            // Halves while both halves still exceed 1024: 4000x3000 becomes 2000x1500 with scale
            // 2, then stops since 2000/2 is 1000; 5000x1500 keeps scale 1 because 750 is not above
            // 1024.
            while (true) {
                if (width_tmp / 2 > 1024 && height_tmp / 2 > 1024) {
                    width_tmp /= 2;
                    height_tmp /= 2;
                    scale *= 2;
                } else {
                    break;
                }
            }

            BitmapFactory.Options opt2 = new BitmapFactory.Options();
            opt2.inSampleSize = scale;
            Log.i("params", "scale===" + scale);
            FileInputStream in2 = new FileInputStream(rawFile);
            try {
                bitmap = BitmapFactory.decodeStream(in2, null, opt2);
            } finally {
                closeQuietly(in2);
            }
        } catch (FileNotFoundException e) {
        }
        // A missing file is swallowed by the empty catch and returns null, the same as content
        // BitmapFactory cannot decode.
        return bitmap;
    }

    /**
     * Close failures are ignored so the finally blocks in decodeSampledFile never replace the
     * decode outcome with an exception.
     */
    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException e) {
        }
    }

    /**
     * 对图片进行处理，把图片旋转到手机展示的方向
     *
     * @param bitmap
     * @param degrees
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // createBitmap builds a rotated bitmap sized to the rotated bounds with filtering on; the
        // input bitmap is not recycled here.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bitmap;
    }

    /**
     * Bitmap转BitmapBytes
     *
     * @param bm
     * @return
     */
    public static byte[] bitmapToPngBytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static byte[] readStreamBytes(InputStream in) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // Reads 1024-byte chunks until read reports end of stream; the input stream is closed
        // before returning, so callers cannot reuse it.
        while ((len = in.read(buffer)) > 0) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        in.close();
        return outStream.toByteArray();
    }

    public static Bitmap captureView(Context context, View v) {
        SettingsStore.getInstance(context).getStatusHeight();
        // 把View的内容画到新建的Bitmap上
        Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    public static String captureViewToFile(Context context, View v) {
        Bitmap b = captureView(context, v);
        new AppDirectories(context, 1).saveBitmap("share.jpg", b);
        // The returned path joins the directory path directly to share.jpg, the same name passed
        // to saveBitmap above, so the two names must stay in step.
        String path = new AppDirectories(context, 1).getDirectoryPath() + "share.jpg";
        // The bitmap is recycled after saving and never returned, so only the file path remains
        // usable.
        b.recycle();
        System.gc();// 建议系统回收
        return path;
    }


}
