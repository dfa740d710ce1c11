/*
 * Static helpers for three separate jobs. One renders a NestedScrollView's full content into a
 * bitmap, one writes a bitmap as a JPEG into the shared images collection through MediaStore, and
 * one opens an SMS composer with a number and prefilled text.
 */
package com.example.have_scheduler.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.NestedScrollView;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 截图、保存图片到相册、发短信
 */
public class Utils {

    //整个滚动内容的截图（子 view 的高度加起来）
    public static Bitmap scrollViewScreenShot(NestedScrollView scrollView) {
        // Summing the children's heights includes content scrolled out of view, not only the
        // visible part.
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        int w = scrollView.getWidth();
        // createBitmap rejects zero sizes, so sizes are at least 1, as for a view that is not laid
        // out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white fill keeps transparent areas from turning black in the saved JPEG.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    //保存到相册
    public static void saveFile(Bitmap bm, Context context, String fileName) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + ".jpg");
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        // Creates the gallery entry first; the image bytes are then written through the returned
        // Uri.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("cannot create image " + fileName);
        }
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new IOException("cannot open image " + fileName);
        }
        try {
            // Quality 100 is the highest JPEG setting; the finally block closes the stream even if
            // compress or flush throws.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    //打开发短信页面
    public static void sendSmsWithBody(Context context, String number, String body) {
        // SENDTO with an smsto: Uri targets messaging apps, which read the text from the
        // "sms_body" extra.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("smsto:" + number));
        sendIntent.putExtra("sms_body", body);
        context.startActivity(sendIntent);
    }
}
