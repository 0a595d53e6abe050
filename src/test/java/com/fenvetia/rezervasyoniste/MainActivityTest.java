/*
 * Robolectric tests that launch MainActivity against a local https server that serves a copy of
 * the sample config, edited per test by string replacement. Each launch starts the server, runs
 * AsyncTask work inline so the config is fetched during setup, and stops the server before
 * returning the activity. Page loads are faked by calling the WebViewClient directly, and drawer,
 * menu, dialog and back actions go through Robolectric shadows.
 */
package com.fenvetia.rezervasyoniste;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity with that config file served. */
    static MainActivity launch(Path config) throws Exception {
        // Must be up before setupActivity, during which the config task runs.
        HttpServer server = ConfigServer.start(config);
        // Runs AsyncTask background work on the calling thread, so the fetch completes inside
        // setupActivity.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            return Robolectric.setupActivity(MainActivity.class);
        } finally {
            // Stopped even if setup throws, because every launch binds port 443 again.
            server.stop(0);
        }
    }

    /** Reports the page finished, as a device's WebView does. */
    static void finishPage(MainActivity activity) {
        // Robolectric's WebView only records loadUrl, so the page-finished work runs only when it
        // is called here.
        activity.webView.getWebViewClient().onPageFinished(activity.webView, activity.webView.getUrl());
    }

    /** Starts the app, its config served from -Dconfig (the sample by default), and prints its screen. */
    @Test
    public void start() throws Exception {
        MainActivity activity = launch(Paths.get(System.getProperty("config", "stubs/server/config.json")));
        // Read first, since the scripts that finishPage injects go through loadUrl and replace the
        // recorded URL.
        String page = activity.webView.getUrl();
        finishPage(activity);
        System.out.printf("Title: %s%nPage: %s, shown: %b%nNo connection: %b%n", activity.getActionBar().getTitle(),
                page, activity.webView.isShown(), activity.findViewById(R.id.text_home).isShown());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Without a config dialog the latest dialog is the loading ProgressDialog, which
        // finishPage has already hidden, so nothing prints.
        if (dialog.isShowing())
            System.out.printf("Dialog: %s / %s [%s]%n", shadowOf(dialog).getTitle(), shadowOf(dialog).getMessage(),
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    /**
     * Applies (target, replacement) pairs in order, replacing every occurrence of each target;
     * with no arguments the sample is served as it is, and an odd count throws.
     */
    private static MainActivity launch(String... replacements) throws Exception {
        String config = Files.readString(Paths.get("stubs/server/config.json"));
        for (int k = 0; k < replacements.length; k += 2) config = config.replace(replacements[k], replacements[k + 1]);
        return launch(Files.writeString(Files.createTempFile("config", ".json"), config));
    }

    /**
     * Selects a drawer item as a tap would and returns the WebView's URL afterwards.
     */
    private static String tap(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return activity.webView.getUrl();
    }

    private static CharSequence clickDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before the caller checks its effects.
        ShadowLooper.idleMainLooper();
        return shadowOf(dialog).getTitle();
    }

    @Test
    public void launchLoadsHomeAndTheDrawerItemsLoadServedUrls() throws Exception {
        // With the served host swapped, drawer URLs on yemek.example can only come from the
        // config, while the first page is still the built-in home.
        MainActivity activity = launch("rezervasyon.iste.edu.tr", "yemek.example");
        assertEquals("https://rezervasyon.iste.edu.tr", activity.webView.getUrl());
        assertTrue(activity.loadingDialog.isShowing());
        assertEquals("Ana Sayfa", activity.getActionBar().getTitle());
        assertFalse(activity.findViewById(R.id.nav_view).isShown());
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.findViewById(R.id.nav_view).isShown());
        assertEquals("https://yemek.example/panel", tap(activity, R.id.nav_home));
        assertFalse(activity.findViewById(R.id.nav_view).isShown());
        assertEquals("https://yemek.example/panel/yeni", tap(activity, R.id.nav_gallery));
        assertEquals("https://yemek.example/panel/listele", tap(activity, R.id.nav_slideshow));
    }

    @Test
    public void badOrMissingConfigKeepsDefaults() throws Exception {
        MainActivity activity = launch("https://rezervasyon.iste.edu.tr/panel\"", "http://x\"",
                "https://rezervasyon.iste.edu.tr/panel/y", "https:y");
        assertEquals("https://rezervasyon.iste.edu.tr", activity.homeUrl);
        assertEquals("https://rezervasyon.iste.edu.tr/panel/yeni", activity.newReservationUrl);
        // An empty file goes out with no body, so no key is served; the default developer site is
        // http, where the sample's is https.
        activity = launch(Files.createTempFile("empty", ".json"));
        assertEquals("http://developer.example", activity.websiteUrl);
    }

    @Test
    public void configDialogs() throws Exception {
        // Each launch raises one dialog and presses its button: the notice only finishes, the
        // update-required dialog opens shareUrl and finishes, and the new-version dialog opens it
        // and stays.
        MainActivity activity = launch("\"bekle\": \"0\"", "\"bekle\": \"1\"");
        assertEquals("Dikkat", clickDialog());
        assertTrue(activity.isFinishing());
        activity = launch("\"version\": \"6\"", "\"version\": \"8\"");
        assertFalse(activity.webView.isShown());
        assertEquals("Yükseltme Gerekli", clickDialog());
        assertEquals(activity.shareUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        activity = launch("\"sonversion\": \"7\"", "\"sonversion\": \"8\"");
        assertEquals("Haberler İyi", clickDialog());
        assertEquals(activity.shareUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
        // The unchanged sample raises no config dialog, so the latest dialog is still the loading
        // one.
        launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void pageFinishedShowsThePageOnlyOnline() throws Exception {
        // Serves a'b"c%, which has both quote kinds and a percent sign, to test how the value
        // enters the injected script.
        MainActivity activity = launch("\"engel\": \"duyuru\"", "\"engel\": \"a'b\\\"c%\"");
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        finishPage(activity);
        assertFalse(activity.webView.isShown());
        assertTrue(activity.findViewById(R.id.text_home).isShown());
        assertFalse(activity.loadingDialog.isShowing());
        // Shown again so the online run has to dismiss it itself.
        activity.loadingDialog.show();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        StringBuilder scripts = new StringBuilder();
        // This WebView collects the injected javascript: URLs; passing a null url shows the
        // handler does not rely on it.
        activity.webView.getWebViewClient().onPageFinished(new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                scripts.append(url);
            }
        }, null);
        assertTrue(activity.webView.isShown());
        assertFalse(activity.findViewById(R.id.text_home).isShown());
        assertFalse(activity.loadingDialog.isShowing());
        // The value appears as a script string, with the double quote backslash-escaped and % sent
        // as %25, which a javascript: URL decodes back.
        for (String hidden : new String[] {"(\"a'b\\\"c%25\")[0]", "'main-footer'"})
            assertTrue(hidden, scripts.indexOf(hidden) >= 0);
    }

    @Test
    public void developerSiteAndShareMessageComeFromConfig() throws Exception {
        MainActivity activity = launch("İSTE: ", "İSTE. ");
        tap(activity, R.id.nav_gelis);
        assertEquals("https://developer.example", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(activity, R.id.nav_paylas);
        // Sharing goes through a chooser, and its wrapped intent carries the message followed by
        // shareUrl.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("İSTE. " + activity.shareUrl));
    }

    @Test
    public void logoutClosesTheAppWhenItsPageFinishes() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals("https://rezervasyon.iste.edu.tr/panel/cikis", activity.webView.getUrl());
        // Faking the start of the logout page must raise the closing dialog before the page's
        // finish ends the activity.
        activity.webView.getWebViewClient().onPageStarted(activity.webView, activity.logoutUrl, null);
        assertTrue(activity.closingDialog.isShowing());
        finishPage(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesBackInTheWebViewElseLeaves() throws Exception {
        MainActivity activity = launch();
        // With history the WebView takes the back press; without it the activity finishes, and
        // goBack ran only for the first press.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(activity.webView).setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }
}
