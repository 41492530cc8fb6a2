package com.google.android.gms.internal.ads;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;

import settings.SettingsManager;

/**
 * The app's image loader (station logos and song covers) on Picasso. With image saving on
 * ("GuardarImagenes") the downloads are kept in files/Imagenes; both loaders share one memory
 * cache.
 */
public final class Ic {
    private static Ic instance;

    // Application context
    public final Object C;
    // Picasso that keeps the images in files/Imagenes
    public final Object D;
    // Picasso with the default cache
    public final Object E_3;
    // Memory cache (com.squareup.picasso.LruCache)
    public final Object F;

    private Ic(Context context) {
        C = context;
        LruCache memoryCache = new LruCache(context);
        F = memoryCache;
        D = new Picasso.Builder(context).memoryCache(memoryCache)
                .downloader(new OkHttp3Downloader(new File(context.getFilesDir(), "Imagenes"), 20L * 1024 * 1024)).build();
        E_3 = new Picasso.Builder(context).memoryCache(memoryCache).build();
    }

    public static synchronized Ic g(Context context) {
        if (instance == null) {
            instance = new Ic(context.getApplicationContext());
        }
        return instance;
    }

    // Loads the image at url into view.
    public final void d(String url, ImageView view) {
        Picasso picasso = SettingsManager.getInstance().isLogoOptimizationEnabled((Context) C) ? (Picasso) D : (Picasso) E_3;
        picasso.load(url).into(view);
    }
}
