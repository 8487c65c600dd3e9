// Stand-in for Glide, with the members this app calls: with(view).load(url).g().into(imageView)
// reads the image at the url off the main thread, decodes it and sets it on the view on the main
// thread. No cache and no transformations.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Glide {
    private String url;

    public static Glide with(View view) {
        return new Glide();
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    /** A request option; this stand-in shows the image as it is. */
    public Glide g() {
        return this;
    }

    /**
     * An earlier request for the same view is not cancelled, unlike in Glide, so a slower earlier
     * load can overwrite a later one.
     */
    public void into(ImageView view) {
        String source = url;
        new Thread(() -> {
            try (InputStream in = new URL(source).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
            } catch (IOException e) {
                Log.w("Glide", "Load failed for " + source, e);
            }
        }).start();
    }
}
