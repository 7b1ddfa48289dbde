package com.dorridor.communitydirectoryhns;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a picture from a URL off the main thread and sets it on the view on the main thread.
 */
public class ImageLoader {

    Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        // A recycled list row may be given another URL before this one arrives.
        imageView.setTag(url);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    InputStream in = new URL(url).openStream();
                    try {
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    System.out.println("ImageLoader " + url + " " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bmp) {
                if (bmp != null && url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bmp);
                }
            }
        }.execute();
    }
}
