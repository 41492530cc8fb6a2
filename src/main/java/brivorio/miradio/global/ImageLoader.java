package brivorio.miradio.global;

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
public final class ImageLoader {
    private static ImageLoader instance;

    // Application context
    public final Object appContext;
    // Picasso that keeps the images in files/Imagenes
    public final Object cachingPicasso;
    // Picasso with the default cache
    public final Object defaultPicasso;
    // Memory cache (com.squareup.picasso.LruCache)
    public final Object memoryCache;

    private ImageLoader(Context context) {
        // This is always the application context (from getInstance), so the singleton holds no
        // activity.
        appContext = context;
        LruCache memoryCache = new LruCache(context);
        this.memoryCache = memoryCache;
        // The limit is 20L * 1024 * 1024 = 20,971,520 bytes of images on disk.
        cachingPicasso = new Picasso.Builder(context).memoryCache(memoryCache)
                .downloader(new OkHttp3Downloader(new File(context.getFilesDir(), "Imagenes"), 20L * 1024 * 1024)).build();
        // Sharing the memory cache lets an image fetched by either loader be found by the other.
        defaultPicasso = new Picasso.Builder(context).memoryCache(memoryCache).build();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    // Loads the image at url into view.
    public final void load(String url, ImageView view) {
        // The loader is chosen at every call, so changing the setting applies to the next load.
        Picasso picasso = SettingsManager.getInstance().isLogoOptimizationEnabled((Context) appContext) ? (Picasso) cachingPicasso : (Picasso) defaultPicasso;
        picasso.load(url).into(view);
    }
}
