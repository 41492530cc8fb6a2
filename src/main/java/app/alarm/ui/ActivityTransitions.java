/*
 * Gives each of seven activities a forward and a back helper that register slide animations
 * through overrideActivityTransition, plus helpers for Topics requests and broadcasts. Every
 * forward helper passes type 1 with slide_in_left and slide_out_right, and every back helper
 * passes type 0 with the mirrored pair. The Topics helpers chain: create a builder, then tag it
 * with the ads SDK name.
 */
package app.alarm.ui;

import android.adservices.topics.GetTopicsRequest;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import brivorio.miradio.R;
import brivorio.miradio.activities.ActivityApariencia;
import brivorio.miradio.activities.ActivityBuscador;
import brivorio.miradio.activities.ActivityBuscadorDespertador;
import brivorio.miradio.activities.ActivityCompras;
import brivorio.miradio.activities.ActivityConfiguracion;
import brivorio.miradio.activities.ActivityDespertador;
import brivorio.miradio.activities.ActivityPrivacidad;

// Wrappers for newer platform calls: activity transition overrides, Topics requests and broadcasts
public abstract class ActivityTransitions {

    public static void forwardCompras(ActivityCompras activity) {
        // Type 1 is Activity.OVERRIDE_TRANSITION_CLOSE, so this pair replaces the animation played
        // when the activity closes; the method needs API 34.
        activity.overrideActivityTransition(1, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public static void forwardConfiguracion(ActivityConfiguracion activity) {
        activity.overrideActivityTransition(1, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public static void forwardDespertador(ActivityDespertador activity) {
        activity.overrideActivityTransition(1, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public static void backPrivacidad(ActivityPrivacidad activity) {
        // Type 0 is OVERRIDE_TRANSITION_OPEN, so the mirrored pair plays when this activity opens.
        activity.overrideActivityTransition(0, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static GetTopicsRequest.Builder createTopicsRequestBuilder() {
        // A new builder is made on each call, so separate requests never share settings.
        return new GetTopicsRequest.Builder();
    }

    public static GetTopicsRequest.Builder withAdsSdkName(GetTopicsRequest.Builder builder) {
        // Returns the same builder, ready for further setters or build().
        return builder.setAdsSdkName("com.google.android.gms.ads");
    }

    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        // Lets receivers of a broadcast sent with these options see the sender's identity, and
        // returns the same options for chaining.
        return options.setShareIdentityEnabled(true);
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle options) {
        // A null permission puts no permission requirement on receivers; options carries bundled
        // broadcast options, such as BroadcastOptions.toBundle() returns.
        context.sendBroadcast(intent, null, options);
    }

    public static void forwardApariencia(ActivityApariencia activity) {
        activity.overrideActivityTransition(1, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public static void backBuscador(ActivityBuscador activity) {
        activity.overrideActivityTransition(0, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void backBuscadorDespertador(ActivityBuscadorDespertador activity) {
        activity.overrideActivityTransition(0, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void backCompras(ActivityCompras activity) {
        activity.overrideActivityTransition(0, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void backConfiguracion(ActivityConfiguracion activity) {
        activity.overrideActivityTransition(0, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void backDespertador(ActivityDespertador activity) {
        activity.overrideActivityTransition(0, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void forwardPrivacidad(ActivityPrivacidad activity) {
        activity.overrideActivityTransition(1, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public static void backApariencia(ActivityApariencia activity) {
        activity.overrideActivityTransition(0, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void forwardBuscador(ActivityBuscador activity) {
        // Mirrors backBuscador, with the same animation pair but the opposite override type.
        activity.overrideActivityTransition(1, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public static void forwardBuscadorDespertador(ActivityBuscadorDespertador activity) {
        activity.overrideActivityTransition(1, R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
