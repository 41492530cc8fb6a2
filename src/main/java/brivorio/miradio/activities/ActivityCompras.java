/*
 * Presents the subscription purchase screen and starts loading its products. onCreate themes the
 * views, registers subscriptionReceiver for the "Activity.Comprobar.Suscripcion.Activa" broadcast,
 * and then builds a "subs" product-details request for BillingManager's productId. The answer goes
 * to a ComprasUpdater along with the monthly and annual plan IDs. If the billing client is null,
 * or anything throws while the request is built or sent, the progress bar is hidden, the
 * missing-products message is shown and the error is logged. Each onResume asks the same billing
 * client for existing subscription purchases once it is ready, and onDestroy unregisters the
 * receiver.
 */
package brivorio.miradio.activities;

import app.alarm.ui.ActivityTransitions;
import app.alarm.ui.ComprasUpdater;
import app.alarm.ui.ScreenBackCallback;
import app.alarm.ui.ThemedActivity;

import app.binding.TaggedHolder;

import callbacks.SubscriptionResultListener;

import queries.SubscriptionQueryParams;

import receivers.SubscriptionReceiver;

import analytics.AnalyticsTracker;

import purchases.PurchaseQuery;

import billing.BillingManager;

import androidx.core.content.ContextCompat;

import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import brivorio.miradio.global.ThemeColors;

import lists.ProductItems;
import lists.QueryFactory;

import requests.ProductRequest;

import java.text.NumberFormat;
import java.util.Currency;

import billing.BillingClientWrapper;
import billing.ProductQueryBuilder;

import brivorio.miradio.R;

public class ActivityCompras extends ThemedActivity {

    public static final int DEFAULT_FLAG = 0;

    public CoordinatorLayout rootLayout;
    public CardView cardFirst;
    public CardView cardSecond;
    public CardView cardThird;
    public TextView titleText;
    public TextView subtitleText;
    public TextView priceText;
    public TextView periodText;
    public TextView discountText;
    public ImageView imageView;
    public TextView messageText;
    public TextView hiddenText;
    public ProgressBar progressBar;
    public TextView linkText;

    /**
     * Both flags start false and are set to false again at the start of the product query in
     * onCreate, before any request is made.
     */
    public boolean productsLoaded = false;
    public boolean purchaseInProgress = false;

    /**
     * Turns a price in millionths of a currency unit into display text: the amount is divided by
     * 1,000,000 and formatted in the default locale with no grouping and at most two decimals,
     * then prefixed by the currency symbol. For example, "EUR" and 4990000 give 4.99, shown as the
     * symbol followed by "4.99" or "4,99" depending on the locale's decimal separator, and
     * 1234560000 gives "1234.56" with no thousands separator. Currency.getInstance throws for a
     * code that is not an ISO 4217 code.
     */
    public static String formatPrice(String currency, long amount) {
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        format.setMaximumIntegerDigits(999);
        format.setMaximumFractionDigits(2);
        return Currency.getInstance(currency).getSymbol() + format.format(amount / 1000000.0);
    }

    public final ScreenBackCallback backCallback =
        new ScreenBackCallback(this, 3);

    /**
     * Registered in onCreate and unregistered in onDestroy; each must run exactly once, because
     * unregistering a receiver that is not registered throws.
     */
    public final SubscriptionReceiver subscriptionReceiver =
        new SubscriptionReceiver(this, 3);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_compras);

        getOnBackPressedDispatcher().addCallback(backCallback);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ActivityTransitions.backCompras(this);

        // The theme's action bar is hidden and the layout toolbar takes its place, so the up arrow
        // enabled just below belongs to the toolbar and its clicks reach onOptionsItemSelected as
        // android.R.id.home.
        if(getSupportActionBar() != null)
            getSupportActionBar().hide();

        setSupportActionBar(findViewById(R.id.toolbar));

        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rootLayout = findViewById(R.id.rootLayout);
        cardFirst = findViewById(R.id.cardFirst);
        cardSecond = findViewById(R.id.cardSecond);
        cardThird = findViewById(R.id.cardThird);
        titleText = findViewById(R.id.titleText);
        subtitleText = findViewById(R.id.subtitleText);
        priceText = findViewById(R.id.priceText);
        periodText = findViewById(R.id.periodText);
        discountText = findViewById(R.id.discountText);
        messageText = findViewById(R.id.messageText);
        progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.imageView);
        linkText = findViewById(R.id.linkText);

        // The helpText view is kept in hiddenText; it and linkText start hidden, and nothing in
        // this class makes them visible.
        hiddenText = findViewById(R.id.helpText);
        hiddenText.setVisibility(View.GONE);
        linkText.setVisibility(View.GONE);

        // Receiver para comprobar si la suscripción está activa
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ContextCompat.registerReceiver(this, this.subscriptionReceiver, new IntentFilter("Activity.Comprobar.Suscripcion.Activa"), ContextCompat.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(this.subscriptionReceiver, new IntentFilter("Activity.Comprobar.Suscripcion.Activa"));

        // Colorear la app
        rootLayout.setBackground(new ColorDrawable(ThemeColors.windowBackgroundColor(getApplicationContext())));
        // Cards and the title use the theme surface color while the root uses the window
        // background color, so the cards stand apart from the page.
        cardFirst.setCardBackgroundColor(ThemeColors.surfaceColor(getApplicationContext()));
        cardSecond.setCardBackgroundColor(ThemeColors.surfaceColor(getApplicationContext()));
        cardThird.setCardBackgroundColor(ThemeColors.surfaceColor(getApplicationContext()));
        titleText.setBackgroundColor(ThemeColors.surfaceColor(getApplicationContext()));

        // LinkMovementMethod makes link spans in linkText respond to taps.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());

        if (ThemeColors.isDarkBackground(this)) {
            imageView.setImageResource(R.drawable.ic_favorite_on);
        }

        // NoClassDefFoundError is caught along with Exception, so a billing class that fails to
        // load also ends in the missing-products message instead of crashing the screen.
        try {
            // Resetear estado de productos
            this.productsLoaded = false;
            this.purchaseInProgress = false;

            // A. Obtener IDs
            final String etiquetaEstacion = BillingManager.getInstance().productId;
            final String etiquetaMensual = BillingManager.getInstance().monthlyPlanId;
            final String etiquetaAnual = BillingManager.getInstance().annualPlanId;

            // B. Crear la consulta de detalles del producto
            final ProductQueryBuilder productQuery = new ProductQueryBuilder();
            productQuery.productId = etiquetaEstacion;
            // The type string "subs" limits the query to subscription products.
            productQuery.productType = "subs";

            final ProductItems productItems = QueryFactory.of(productQuery.build());

            final TaggedHolder productListBuilder = new TaggedHolder(14);
            productListBuilder.setProductList(productItems);

            // Without a product list the request can't be built; the exception thrown here is
            // caught below, which shows the missing-products message.
            if (productListBuilder.value == null)
                throw new IllegalArgumentException("Product list must be set to a non empty list.");

            final ProductRequest queryProductDetailsParams = new ProductRequest(productListBuilder);

            // C. Leer detalles del producto
            if (BillingManager.getInstance().billingClient != null)
                BillingManager.getInstance().billingClient.queryProductDetails(queryProductDetailsParams, new ComprasUpdater(this, etiquetaEstacion, etiquetaMensual, etiquetaAnual));
            else {
                // Same fallback as the catch block: stop the spinner, show the missing-products
                // message and log, so the screen does not keep spinning with no request pending.
                progressBar.setVisibility(View.GONE);
                messageText.setText(getResources().getString(R.string.msg_faltaron_productos));
                messageText.setVisibility(View.VISIBLE);

                AnalyticsTracker.getInstance(this).logError(new Exception("Error mostrando productos: billingClient es Nulo!"));
            }
        } catch (NoClassDefFoundError | Exception e) {
            progressBar.setVisibility(View.GONE);
            messageText.setText(getResources().getString(R.string.msg_faltaron_productos));
            messageText.setVisibility(View.VISIBLE);

            AnalyticsTracker.getInstance(this).logError(new Exception("Error mostrando productos: " + e.getMessage()));
        }

        // Send Analytics Event
        Bundle params = new Bundle();
        params.putString("Accion", "Ver Compras");
        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("Usuario", params);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Borrar suscripciones a Intents
        unregisterReceiver(this.subscriptionReceiver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and plays the reverse slide; on API 34 and later the
        // transition is set through ActivityTransitions instead of overridePendingTransition.
        if (item.getItemId() == android.R.id.home) {
            this.finish();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ActivityTransitions.forwardCompras(this);
            } else {
                overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Comprobar suscripciones pendientes de confirmar
        BillingManager billingManager = BillingManager.getInstance();
        try {
            BillingClientWrapper billingClient = billingManager.billingClient;
            // Purchases are queried only when the client exists and reports ready; otherwise
            // nothing happens until the next resume. The listener is given the billing manager,
            // the code 7 and this activity.
            if (billingClient != null && billingClient.isReady()) {
                SubscriptionQueryParams queryParams = new SubscriptionQueryParams();
                queryParams.productType = "subs";
                billingManager.billingClient.queryPurchases(new PurchaseQuery(queryParams), new SubscriptionResultListener(billingManager, 7, this));
                return;
            }
        } catch (Exception e) {
            AnalyticsTracker.getInstance(this).logError(new Exception("Error ComprobarSuscripcionesPendientesConfirmar: " + e.getMessage()));
        }
    }
}
