package app.playback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that hands the loaded station logo to the service.
 */
public final class ServiceHolder implements Target {

    public ServiceHolder(PlaybackService service) {
        super();
        this.service = service;
    }

    public final PlaybackService service;

    // The station logo arrived: it becomes the service's logo and the notification is refreshed.
    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The bitmap is stored before notifying, so the refreshed notification and broadcast use
        // the new logo.
        service.logoBitmap = bitmap;
        service.notifyOrigin("Notificacion.Origen.Logo.Cargado");
        service.broadcastStateChange();
    }

    // The logo could not be loaded; the next start of playback tries again.
    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
        service.needsReload = true;
    }

    /**
     * The placeholder is ignored; the previous logo stays in use while loading.
     */
    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
