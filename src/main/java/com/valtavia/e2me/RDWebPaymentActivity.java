/*
 * Shows a hosted card-payment page in a WebView for an order passed in as JSON, and turns the URLs
 * it loads into order updates and local broadcasts. onCreate decodes the order and extras, then
 * either reopens a payment URL saved in the "userDefaults" preferences or auto-posts a hidden HTML
 * form with merchant and customer fields. The WebViewClient watches URLs: a "cancel" resource
 * marks the flow cancelled, a "3DSecureContinue" resource blocks the back button, pages containing
 * "payment" are saved for resuming, and a "finish" page either closes quietly or records the
 * charge and places or completes the order. A 90-second timer closes the screen if no page has
 * finished by then, and onDestroy removes it.
 */
package com.valtavia.e2me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.Order.OrderManager;
import com.valtavia.e2me.Order.RDOrder;
import com.valtavia.e2me.Order.RDOrderDBManager;
import com.valtavia.e2me.models.RDCardAuthCharge;
import com.valtavia.e2me.models.Settings;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class RDWebPaymentActivity extends AppCompatActivity
{

    private WebView webView;
    private ProgressBar progress_bar;
    private RDOrder order;
    /**
     * Guards the success branch of onPageFinished, so a "finish" page that loads more than once
     * records the charge and places the order only once.
     */
    private boolean isFinished = false;
    /**
     * Non-null when the extra was supplied; a successful payment then also marks the order
     * delivered and removes it from the driver's active orders.
     */
    private String end_location_card_payment;
    /**
     * Non-null means the edited balance is charged instead of the order total, and success
     * broadcasts "payEditedAmountSuccess" instead of placing the order.
     */
    private String payEditedAmount;
    /**
     * Set by onLoadResource when any loaded URL contains "cancel" and never reset; read when the
     * "finish" page arrives.
     */
    private boolean isCancelled;
    /**
     * Set when any page finishes or back is pressed; logError acts only while this is still false.
     */
    private boolean webVLoaded;
    /**
     * True once a 3-D Secure continue resource loads, which makes onBackPressed ignore presses; an
     * HTTP error clears it again.
     */
    private boolean backButtonPressedDissabled = false;
    /**
     * Last finished URL containing "payment", mirrored in preferences so a new launch of this
     * screen resumes there instead of posting the form again.
     */
    private String webViewDidFinishUrl;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_rdweb_payment);
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.VISIBLE);

        Intent intent = getIntent();

        String json = intent.getStringExtra("order");

        Gson gson = new Gson();
        order = gson.fromJson(json, RDOrder.class);
        end_location_card_payment = intent.getExtras().getString("end_location_card_payment");
        payEditedAmount = intent.getExtras().getString("payEditedAmount");


        String urlString = getString(R.string.merchant_url);
        String merchant_key = getString(R.string.merchant_key);
        String merchant_id = getString(R.string.merchant_id);


        // Defaults to the order total as formatted by RDOrder; replaced below when an edited
        // amount is being paid.
        String amount = RDOrder.getOrderTotalStr(order);

        if (payEditedAmount != null) {
            // editBalance is in cents, so 12345 becomes "123.45"; String.format uses the default
            // locale, which may give "123,45", and the replace turns that comma back into a dot.
            amount = String.format("%.2f", order.editBalance / 100.00).toString();
            amount = amount.replaceAll(",", ".");
        }

        // Logs the screen with the whole-unit total, e.g. a total of 12345 gives "R123".
        RDSlackManager.logPayFastWebViewShown(getApplicationContext(), String.format("R%.0f", order.total / 100.0), "");

        // The mobile number serves both as the payment id and as the cell number sent to the
        // payment page.
        String m_payment_id = order.user.mobilNo;
        String confirmation_address = getString(R.string.confirmation_address);
        String name_first = order.user.firstName;
        String name_last = order.user.surName;
        String email_address = order.user.email;
        String cell_number = order.user.mobilNo;

        String item_name = getString(R.string.app_name) + " " + "delivery";



        webView = findViewById(R.id.webView1);
        // JavaScript must be on for the generated form's onload submit; the interface is reachable
        // from page scripts as AndroidErrorReporter.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebViewInterface(), "AndroidErrorReporter");

        System.out.println("webView RDWebPaymentActivity: urlString " + urlString);

        // url stays null when parsing fails; it is only used by the last loading branch below.
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            System.out.println("webView RDWebPaymentActivity: urlString error " + e.getLocalizedMessage());
        }


        SharedPreferences sharedPreferences = this.getApplication().getSharedPreferences("userDefaults", 0);

        webViewDidFinishUrl = sharedPreferences.getString("webViewDidFinishUrl", "");

        // A saved URL containing "payment" but not "process" is reopened directly; with the
        // default "" the check fails, so a first visit posts the form.
        if (webViewDidFinishUrl.contains("payment") && !webViewDidFinishUrl.contains("process"))
        {
           webView.loadUrl(webViewDidFinishUrl);

        } else if (merchant_key != null) {
            // The body's onload submits the hidden POST form at once, so the WebView lands on the
            // merchant page with all fields already sent; customer values go through
            // htmlAttribute, the others are inserted as they are.
            String htmlData =
                    "<!DOCTYPE html>" +
                            "<html>" +
                            "<body onload='document.frm1.submit()'>" +
                            "<form action=" + urlString + " method='post' name='frm1'>" +
                            "  <input type='hidden' name='merchant_key' value=" + merchant_key + "><br>" +
                            "  <input type='hidden' name='merchant_id' value=" + merchant_id + "><br>" +
                            " <input type='hidden' name='amount' value=" + amount + "><br>" +
                            "  <input type='hidden' name='item_name' value='" + item_name + "'><br>" +
                            "  <input type='hidden' name='m_payment_id' value=" + htmlAttribute(m_payment_id) + "><br>" +
                            "  <input type='hidden' name='email_confirmation' value=1><br>" +
                            "  <input type='hidden' name='confirmation_address' value=" + confirmation_address + "><br>" +
                            "  <input type='hidden' name='name_first' value=" + htmlAttribute(name_first) + "><br>" +
                            "  <input type='hidden' name='name_last' value=" + htmlAttribute(name_last) + "><br>" +
                            "  <input type='hidden' name='email_address' value=" + htmlAttribute(email_address) + "><br>" +
                            "  <input type='hidden' name='cell_number' value=" + htmlAttribute(cell_number) + "><br>" +
                            "</form>" +
                            "</body>" +
                            "</html>";
            webView.loadData(htmlData, "text/html", "UTF-8");
        }
        else
            {
            webView.loadUrl(String.valueOf(url));
        }

        // The attach-state listener only logs; it changes no state.
        webView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

                System.out.println("webView addOnAttachStateChangeListener: onViewAttachedToWindow " + view);

            }

            @Override
            public void onViewDetachedFromWindow(View view) {


                System.out.println("webView addOnAttachStateChangeListener: onViewDetachedFromWindow " + view);
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            public void onLoadResource(WebView view, String url)
            {
                super.onLoadResource(view, url);

                System.out.println("webView setWebViewClient: onLoadResource " + url + "  view " + view);

                if (url.contains("cancel"))
                {
                    isCancelled = true;
                }

                // From the 3-D Secure step on, back presses are ignored so the user cannot leave
                // during authentication.
                if (url.contains("3DSecureContinue"))
                {
                    backButtonPressedDissabled = true;
                }
            }

            @Override
            public void onPageFinished(final WebView view, String url)
            {
                System.out.println("webView setWebViewClient: onPageFinished" + url + "  view " + view);

                webVLoaded = true;

                Context context = getApplicationContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences("userDefaults", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // Pages with "payment" in the URL hide the spinner and are saved with a
                // synchronous commit for resuming; this check is independent of the "finish" check
                // below, so one URL can hit both.
                if (url.contains("payment"))
                {

                        progress_bar.setVisibility(View.INVISIBLE);

                        webViewDidFinishUrl = url;

                        editor.putString("webViewDidFinishUrl", webViewDidFinishUrl);
                        editor.commit();
                }

                if (url.contains("finish"))
                {
                    // A cancelled flow clears the saved URL, asks listeners to hide their progress
                    // without an alert, and closes without touching the order.
                    if (isCancelled)
                    {
                        editor.remove("webViewDidFinishUrl");
                        editor.commit();

                        Intent intent = new Intent("hideProgress");
                        intent.putExtra("dontShowAlert", "dontShowAlert");
                        LocalBroadcastManager.getInstance(RDWebPaymentActivity.this).sendBroadcast(intent);

                        finish();
                    }
                    else
                    {
                        url = url.replace("finish", "payment");
                        ConfigManager configManager = ConfigManager.getInstance();
                        Settings settings = configManager.settings;

                        if (!isFinished)
                        {

                            // The flag is set before any work so a repeated onPageFinished for the
                            // same finish page skips this block.
                            isFinished = true;
                            editor.remove("webViewDidFinishUrl");
                            editor.commit();

                            order.paymentStatus = "CP";

                            if (order.cardAuthCharges == null)
                            {
                                order.cardAuthCharges = new ArrayList<RDCardAuthCharge>();
                            }

                            // Existing charges mean this is an extra charge for the edited balance
                            // under editedUuid; an empty list gets one charge for the full total
                            // under the order uuid, e.g. total 12345 gives a single charge of
                            // 12345.
                            if (order.cardAuthCharges.size() > 0)
                            {
                                RDCardAuthCharge cardAuthCharge = new RDCardAuthCharge();
                                cardAuthCharge.uuid = order.editedUuid;
                                cardAuthCharge.amount = order.editBalance;

                                order.cardAuthCharges.add(cardAuthCharge);
                            }
                            else
                            {
                                RDCardAuthCharge cardAuthCharge = new RDCardAuthCharge();
                                cardAuthCharge.uuid = order.uuid;
                                cardAuthCharge.amount = order.total;

                                order.cardAuthCharges.add(cardAuthCharge);
                            }


                            // End-of-trip payment: set the charged status, mark the order
                            // delivered, drop it from the driver's active orders, then broadcast
                            // success.
                            if (end_location_card_payment != null)
                            {

                                OrderManager.setPaymentStatusToEndContactCharged(order);


                                // order is replaced by the returned object, so the following calls
                                // use the delivered version.
                                order = OrderManager.setOrderStatusDelivered(getApplicationContext(), order);

                                RDOrderDBManager.removeDriverActiveOrder(getApplicationContext(), order.driverKey, order.orderKey);

                                Intent intent = new Intent("onDemandPaymentSuccess");
                                LocalBroadcastManager.getInstance(RDWebPaymentActivity.this.getApplicationContext()).sendBroadcast(intent);
                            }


                            // An edited-amount payment only broadcasts; the order is placed from
                            // card payment only when no edited amount was given.
                            if (payEditedAmount != null)
                            {
                                Intent intent = new Intent("payEditedAmountSuccess");
                                LocalBroadcastManager.getInstance(RDWebPaymentActivity.this.getApplicationContext()).sendBroadcast(intent);
                            }
                            else
                            {
                                OrderManager.placeOrderFromCardPayment(order, RDWebPaymentActivity.this.getApplicationContext());
                            }

                            finish();
                        }
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {

                Toast.makeText(RDWebPaymentActivity.this, "Your Internet Connection May not be active Or " + error, Toast.LENGTH_LONG).show();
                System.out.println("webView onReceivedError: " + error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
            {
                        System.out.println("webView onReceivedError: " + errorResponse);
                        // After an HTTP error the back button works again, so the user is not left
                        // on a broken page.
                        backButtonPressedDissabled = false;
                        super.onReceivedHttpError(view, request, errorResponse);
            }
        });



        // Main-looper handler; logError runs after 90000 ms unless onDestroy removes it first.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                logError();
            }
        }, 90000);


        // First-run notice: while the marker key is empty, show the payment alert and store the
        // marker, so it appears once per app data.
        String debitCards2 = sharedPreferences.getString("For Debit Cards2", "");

        if (debitCards2 != null && debitCards2.length() == 0)
        {

            Intent myIntent = new Intent(getApplicationContext(), AlertActivity.class);
            myIntent.putExtra("title", " Payment Alert");
            myIntent.putExtra("message", "Please ensure that the app remains open and return to it after payment confirmation.\nFor Debit Cards use the Credit & Cheque card option.");
            startActivity(myIntent);


            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("For Debit Cards2", "For Debit Cards2");
            editor.commit();
        }
    }

    // Quotes and escapes a value for use as an HTML attribute
    private static String htmlAttribute(String value)
    {
        // String.valueOf turns null into the text "null"; htmlEncode escapes quotes and angle
        // brackets, e.g. O'Brien becomes 'O&#39;Brien'.
        return "'" + TextUtils.htmlEncode(String.valueOf(value)) + "'";
    }

    private void logError()
    {
        // Acts only if no page finished within the delay; unlike the cancel and back paths it
        // sends hideProgress without the dontShowAlert extra.
        if (!webVLoaded)
        {
            RDSlackManager.logErrorToSlackWithTitle(getApplicationContext(), "Credit Card", "RDWebCardVC Not Loading");

            System.out.println("webView setWebViewClient: logError ");

            Intent intent = new Intent("hideProgress");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
       // While disabled, the press is swallowed: super is not called, so the activity stays open.
       if (!backButtonPressedDissabled)
       {
           // Setting this stops a still-pending timeout from logging and finishing a second time.
           webVLoaded = true;

           System.out.println("webView setWebViewClient: onBackPressed ");

           // Clears the saved URL so the next launch posts a fresh form.
           getSharedPreferences("userDefaults", 0).edit().remove("webViewDidFinishUrl").commit();

           Intent intent = new Intent("hideProgress");
           intent.putExtra("dontShowAlert", "dontShowAlert");
           LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

           finish();
       }
    }

    @Override
    protected void onDestroy()
    {
        if (handler != null)
        {
            // Removes the pending timeout so logError cannot run after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    /**
     * Exposed to page JavaScript; its only method logs the error text it is given.
     */
    private class WebViewInterface
    {

        @JavascriptInterface
        public void onError(String error)
        {
            System.out.println("webView onReceivedError: " + error);
        }
    }
}
