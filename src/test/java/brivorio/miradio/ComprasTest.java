/*
 * Tests the purchases screen and the premium flag against PlayBillingClient. setUp resets the
 * client's static state and builds a client whose purchase listener passes every update to
 * PurchaseManager.updatePremium. It then connects and idles the main looper so the connection
 * completes. openScreen gives the activity 2 s of looper time to receive product details. The
 * tests cover missing and supplied products, a reported purchase, a refresh with no purchase and a
 * cancelled flow.
 */
package brivorio.miradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.measurement.tasks.BillingResult;
import billing.BillingStateListener;
import billing.PlayBillingClient;
import billing.Purchase;
import config.AppConfig;
import brivorio.miradio.activities.ActivityCompras;
import managers.PurchaseManager;
import params.PendingPurchaseOptions;
import q1.f_2;
import q1.h_2;
import settings.SettingsManager;

@RunWith(RobolectricTestRunner.class)
public class ComprasTest {

    Application app;
    PurchaseManager manager;

    @Before
    public void connectTheBillingClient() {
        app = RuntimeEnvironment.getApplication();
        // The player service is left unbound
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, AppConfig.getServiceClass()));
        // Clears product details and purchases set by an earlier test, along with the stored
        // premium value.
        PlayBillingClient.reset();
        SettingsManager.getInstance().premium = null;
        manager = PurchaseManager.getInstance();
        // Taken from the string resource, so the purchases and product details the tests report
        // carry the same id the manager looks for.
        manager.productId = app.getString(R.string.subscription_product_id);
        // Every purchases update goes to updatePremium with false as its last argument. That is
        // the path that turns premium on or off in these tests.
        PlayBillingClient client = new PlayBillingClient(new PendingPurchaseOptions(14), app,
                (result, purchases) -> manager.updatePremium(app, result, purchases, false));
        manager.billingClient = client;
        // The setup callbacks do nothing. The test relies on idling the looper for the connection
        // to finish.
        client.startConnection(new BillingStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    ActivityCompras openScreen() {
        ActivityCompras compras = Robolectric.buildActivity(ActivityCompras.class).setup().get();
        // Two seconds of looper time lets the product query answer and the screen swap its spinner
        // for plans or a message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return compras;
    }

    @Test
    public void withoutProductDetailsTheMissingProductsMessageReplacesTheSpinner() {
        ActivityCompras compras = openScreen();

        assertEquals(View.GONE, compras.progressBar.getVisibility());
        assertEquals(View.VISIBLE, compras.messageText.getVisibility());
        assertEquals(app.getString(R.string.msg_faltaron_productos), compras.messageText.getText().toString());
        // With no product details both plan cards stay hidden, and the message replaces the
        // spinner.
        assertEquals(View.GONE, compras.cardSecond.getVisibility());
        assertEquals(View.GONE, compras.cardThird.getVisibility());
    }

    @Test
    public void suppliedProductDetailsShowBothPlansWithTheirPrices() {
        PlayBillingClient.setProductDetails(Collections.singletonList(new q1.i(manager.productId, Arrays.asList(
                new h_2(manager.monthlyPlanId, "token-mes", Collections.singletonList(new f_2(1990000L, "EUR"))),
                new h_2(manager.annualPlanId, "token-ano", Collections.singletonList(new f_2(23880000L, "EUR")))))));

        ActivityCompras compras = openScreen();

        assertEquals(View.GONE, compras.progressBar.getVisibility());
        assertEquals(View.GONE, compras.messageText.getVisibility());
        assertEquals(View.VISIBLE, compras.cardThird.getVisibility());
        assertEquals(View.VISIBLE, compras.cardSecond.getVisibility());
        // The subtitle shows the monthly price and the price text shows the annual price, both
        // through formatPrice.
        assertEquals(ActivityCompras.formatPrice("EUR", 1990000L), compras.subtitleText.getText().toString());
        assertEquals(ActivityCompras.formatPrice("EUR", 23880000L), compras.priceText.getText().toString());
        // The monthly plan shows its year, the annual plan its month
        assertEquals("(" + ActivityCompras.formatPrice("EUR", 23880000L) + "/" + app.getString(R.string.price_unit_year) + ")",
                compras.periodText.getText().toString());
        assertEquals("(" + ActivityCompras.formatPrice("EUR", 1990000L) + "/" + app.getString(R.string.price_unit_month) + ")",
                compras.discountText.getText().toString());
    }

    @Test
    public void aReportedPurchaseTurnsPremiumOnAndClosesThePurchasesScreen() {
        ActivityCompras compras = openScreen();

        // The purchase goes through the client listener into updatePremium. Idling delivers it,
        // and premium turns on before the screen finishes.
        PlayBillingClient.reportPurchase(new Purchase(Collections.singletonList(manager.productId), Purchase.PURCHASED, "t1"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SettingsManager.getInstance().isPremium(app));
        assertTrue(compras.isFinishing());
    }

    @Test
    public void withNoPurchasePremiumIsOffEvenIfItWasStored() {
        // Premium is stored as on, but the refresh finds no purchase and turns it off.
        SettingsManager.getInstance().setPremium(app, true);

        manager.refreshPurchases(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SettingsManager.getInstance().isPremium(app));
    }

    @Test
    public void aCancelledPurchaseFlowLeavesPremiumOff() {
        ActivityCompras compras = openScreen();

        // The flow is launched with the monthly token, but no purchase is reported. After idling,
        // premium stays off.
        manager.launchPurchase(new q1.i(manager.productId, null), "token-mes", compras);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SettingsManager.getInstance().isPremium(app));
    }
}
