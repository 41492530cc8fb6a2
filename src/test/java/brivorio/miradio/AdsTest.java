/*
 * Starts ActivityPrincipal under Robolectric after each app singleton and static flag has been
 * reset. Every test then starts from the same state: consent, ads, analytics and purchases are all
 * unset. start() polls until AdManager records that consent was checked, idling the main looper
 * each round so the answer posted from the other thread is delivered. The tests cover how many
 * times consent is requested, the ads start, the banner and privacy entry visibility, premium
 * suppression, interstitial pacing and the setting logged to analytics.
 */
package brivorio.miradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.consent.ConsentManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.AdManager;
import analytics.AnalyticsTracker;
import banner.InterstitialAd;
import banner.MobileAds;
import billing.PlayBillingClient;
import billing.Purchase;
import config.AppConfig;
import brivorio.miradio.activities.ActivityPrincipal;
import consentsdk.ConsentInfo;
import managers.PurchaseManager;
import settings.SettingsManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    Application app;

    /**
     * Sets the static field named instance to null through reflection. getDeclaredField throws if
     * a class has no such field, which fails the setup.
     */
    static void clear(Class type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Before
    public void newProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The player service is left unbound
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, AppConfig.getServiceClass()));
        for (Class type : new Class[]{AdManager.class, ConsentManager.class, ConsentInfo.class, AnalyticsTracker.class,
                FirebaseAnalytics.class, PurchaseManager.class}) {
            clear(type);
        }
        // These statics sit outside the cleared singletons, so they are reset one by one: the
        // request counter, the privacy flag, the ads start flag, billing and the stored premium
        // value.
        ConsentInfo.updateRequests = 0;
        ConsentInfo.privacyOptionsRequired = false;
        MobileAds.initialized = false;
        PlayBillingClient.reset();
        SettingsManager.getInstance().premium = null;
    }

    // The consent check starts on a thread of its own and answers on the main thread
    ActivityPrincipal start(ActivityController<ActivityPrincipal> controller) throws InterruptedException {
        ActivityPrincipal activity = controller.setup().get();
        // At most 100 rounds of 10 ms sleep, about one second. The check against Boolean.TRUE
        // treats both null and false as not yet checked.
        for (int i = 0; i < 100 && AdManager.getInstance().consentChecked != Boolean.TRUE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs the work that the consent answer posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartChecksConsentOnceThenStartsAdsAndHidesTheBannerAfterItsFailedLoad() throws Exception {
        ActivityController<ActivityPrincipal> controller = Robolectric.buildActivity(ActivityPrincipal.class);
        ActivityPrincipal activity = start(controller);

        assertEquals(Boolean.TRUE, AdManager.getInstance().consentChecked);
        assertTrue(MobileAds.initialized);
        assertTrue(AdManager.getInstance().bannerView != null);
        // The banner view exists, yet the bar is hidden after its load fails.
        assertEquals(View.GONE, activity.findViewById(R.id.advertBar).getVisibility());
        // No consent needed: the privacy options entry stays out of the menu
        assertEquals(View.GONE, activity.premiumButton.getVisibility());

        // Recreating the activity runs the start path again. The request count staying at 1 shows
        // that consent is requested only once.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ConsentInfo.updateRequests);
    }

    @Test
    public void requiredPrivacyOptionsShowTheirMenuEntry() throws Exception {
        ConsentInfo.privacyOptionsRequired = true;

        ActivityPrincipal activity = start(Robolectric.buildActivity(ActivityPrincipal.class));

        assertEquals(View.VISIBLE, activity.premiumButton.getVisibility());
    }

    @Test
    public void premiumUsersGetNoAdContainerAndNoInterstitial() throws Exception {
        // A subscription bought earlier: the purchases query at start finds it
        PlayBillingClient.reportPurchase(new Purchase(Collections.singletonList(app.getString(R.string.subscription_product_id)),
                Purchase.PURCHASED, "t1"));
        // Premium is also stored in settings, next to the purchase that the start-up query will
        // report.
        SettingsManager.getInstance().setPremium(app, true);

        ActivityPrincipal activity = start(Robolectric.buildActivity(ActivityPrincipal.class));

        assertEquals(View.GONE, activity.findViewById(R.id.advertBar).getVisibility());
        assertEquals(View.GONE, activity.adBlockIcon.getVisibility());
        assertNull(AdManager.getInstance().bannerView);
        AdManager ads = AdManager.getInstance();
        // Even with a cached interstitial and the play count at the threshold, a user action shows
        // nothing to a premium user.
        ads.interstitialAd = new InterstitialAd();
        ads.playCount = AdManager.PLAYS_PER_INTERSTITIAL;
        ads.onUserAction(activity, 1);
        assertEquals(0, ads.shownCount);
    }

    @Test
    public void aCachedInterstitialShowsOnlyAfterEnoughPlays() throws Exception {
        ActivityPrincipal activity = start(Robolectric.buildActivity(ActivityPrincipal.class));
        AdManager ads = AdManager.getInstance();
        InterstitialAd ad = new InterstitialAd();
        ads.interstitialAd = ad;
        // One play below the threshold, the action leaves the cached ad in place. After the
        // increment the ad shows once, the play count returns to 0 and the cache is emptied.
        ads.playCount = AdManager.PLAYS_PER_INTERSTITIAL - 1;

        ads.onUserAction(activity, 3);
        assertSame(ad, ads.interstitialAd);

        ads.playCount++;
        ads.onUserAction(activity, 3);
        assertEquals(1, ads.shownCount);
        assertEquals(0, ads.playCount);
        assertNull(ads.interstitialAd);
    }

    @Test
    public void firstStartLogsEachSettingToAnalytics() throws Exception {
        start(Robolectric.buildActivity(ActivityPrincipal.class));

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        boolean found = false;
        // Each event is stored as a pair of name and Bundle. The |= keeps found true once any
        // event matches.
        for (Object[] event : analytics.events) {
            found |= "Aplicacion".equals(event[0])
                    && "SuscripcionActiva No".equals(((Bundle) event[1]).getString("Configuracion"));
        }
        assertTrue(found);
        assertEquals("No", analytics.userProperties.getString("SuscripcionActiva"));
    }
}
