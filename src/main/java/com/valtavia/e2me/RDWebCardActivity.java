/*
 * Shows a card-payment page in a WebView and reports how it ends through local broadcasts. When a
 * finished page's URL contains the app's result scheme, it broadcasts "threeDSecure" and closes. A
 * 90-second timer runs logError, which reports to Slack, broadcasts "hideProgress" and closes only
 * if no page has finished by then. A back press sends "hideProgress" with a dontShowAlert extra
 * and closes. webVLoaded is shared by the page callback, back press and timer, and the timer is
 * cancelled in onDestroy.
 */
package com.valtavia.e2me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Order.RDOrder;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;

public class RDWebCardActivity extends AppCompatActivity {
    private WebView webView;
    private RDOrder order;
    /**
     * webVLoaded becomes true on any finished page or a back press, which turns the timeout into a
     * no-op; hasFinished is only printed in onDestroy.
     */
    private boolean hasFinished, webVLoaded;
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityweb_card);
        Intent intent1 = this.getIntent();
        Bundle bundle1 = intent1.getExtras();
        // The launching intent must carry extras with a "url" string, since getExtras() is
        // dereferenced without a check.
        String urlString =  bundle1.getString("url");
        webView = findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        Gson gson = new Gson();
        String orderJson = intent1.getStringExtra("order");
        // The order is parsed from the "order" extra and is only printed in onDestroy.
        order = gson.fromJson(orderJson, RDOrder.class);

        System.out.println("webView RDWebCardActivity: urlString " + urlString);

        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            System.out.println("webView RDWebCardActivity: urlString error " + e.getLocalizedMessage());
        }
        webView.loadUrl(String.valueOf(url));

        webView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                System.out.println("webView addOnAttachStateChangeListener: onViewAttachedToWindow");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                System.out.println("webView addOnAttachStateChangeListener: onViewDetachedFromWindow");
            }
        });

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onLoadResource (WebView view, String url) {
                super.onLoadResource(view,url);
                System.out.println("webView setWebViewClient: onLoadResource" + url + "  view " + view);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                System.out.println("webView setWebViewClient: onPageFinished" + url + "  view " + view);
                // Any finished page counts, including intermediate or error pages, so the timeout
                // fires only when no page at all finishes within 90 seconds.
                webVLoaded = true;
                // This is a substring match, so a result URL with any path or query after the
                // scheme still ends the flow.
                if (url.contains("valtavia.e2me://result")) {

                    Intent intent = new Intent("threeDSecure");
                    // LocalBroadcastManager delivers only to receivers in this process.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    hasFinished = true;
                    finish();
                }
            }
        });

        // Give up on the card page if it has not loaded within 90 seconds
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
               logError();
            }
        }, 90000);
    }

    /**
     * The delayed task is removed only at destroy, so this can still run after finish() until then. The
     * webVLoaded check is the only thing that keeps it from logging or broadcasting in that case.
     */
    private void logError() {
        if (!webVLoaded) {
            RDSlackManager.logErrorToSlackWithTitle(getApplicationContext(), "Credit Card", "RDWebCardVC Not Loading");
            System.out.println("webView setWebViewClient: logError ");
            hasFinished = true;
            Intent intent = new Intent("hideProgress");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            hasFinished = true;
            finish();
        }
     }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null token removes every pending message on this handler, so the timeout cannot call
        // logError after destroy.
        timeoutHandler.removeCallbacksAndMessages(null);
        System.out.println("onDestroy RDWebCardActivity hasFinished:" + hasFinished + " order:" + order);
    }

    @Override
    public void onBackPressed() {
        // Marks the page as loaded so a pending timeout does nothing. The dontShowAlert extra lets
        // receivers tell a user cancel from the timeout's "hideProgress", which carries no extra.
        webVLoaded = true;
        System.out.println("webView setWebViewClient: onBackPressed ");
        Intent intent = new Intent("hideProgress");
        intent.putExtra("dontShowAlert","dontShowAlert");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }
}
