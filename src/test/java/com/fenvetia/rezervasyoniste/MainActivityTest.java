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

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch(String... replacements) throws Exception {
        String config = Files.readString(Paths.get("stubs/server/config.json"));
        for (int k = 0; k < replacements.length; k += 2) config = config.replace(replacements[k], replacements[k + 1]);
        return AppLauncher.launch(Files.writeString(Files.createTempFile("config", ".json"), config));
    }

    private static String tap(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return activity.webView.getUrl();
    }

    private static CharSequence clickDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(dialog).getTitle();
    }

    @Test
    public void launchLoadsHome() throws Exception {
        MainActivity activity = launch();
        assertEquals("https://rezervasyon.iste.edu.tr", activity.webView.getUrl());
        assertTrue(activity.loadingDialog.isShowing());
        assertEquals("Ana Sayfa", activity.getActionBar().getTitle());
        assertFalse(activity.findViewById(R.id.nav_view).isShown());
    }

    @Test
    public void servedUrlsReplaceDefaultsAndDrawerItemsLoadThem() throws Exception {
        MainActivity activity = launch("rezervasyon.iste.edu.tr", "yemek.example");
        shadowOf(activity).clickMenuItem(android.R.id.home);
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
        activity = AppLauncher.launch(Files.createTempFile("empty", ".json"));
        assertEquals("https://rezervasyon.iste.edu.tr", activity.homeUrl);
        assertEquals("http://developer.example", activity.websiteUrl);
    }

    @Test
    public void configDialogs() throws Exception {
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
        launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void pageFinishedShowsThePageOnlyOnline() throws Exception {
        MainActivity activity = launch("\"engel\": \"duyuru\"", "\"engel\": \"a'b\\\"c%\"");
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppLauncher.finishPage(activity);
        assertFalse(activity.webView.isShown());
        assertTrue(activity.findViewById(R.id.text_home).isShown());
        assertFalse(activity.loadingDialog.isShowing());
        activity.loadingDialog.show();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        StringBuilder scripts = new StringBuilder();
        activity.webView.getWebViewClient().onPageFinished(new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                scripts.append(url);
            }
        }, null);
        assertTrue(activity.webView.isShown());
        assertFalse(activity.findViewById(R.id.text_home).isShown());
        assertFalse(activity.loadingDialog.isShowing());
        for (String hidden : new String[] {"(\"a'b\\\"c%25\")[0]", "'col-sm-12 hidden-xs'", "'main-header", "'main-footer'"})
            assertTrue(hidden, scripts.indexOf(hidden) >= 0);
    }

    @Test
    public void developerSiteAndShareMessageComeFromConfig() throws Exception {
        MainActivity activity = launch("İSTE: ", "İSTE. ");
        tap(activity, R.id.nav_gelis);
        assertEquals("https://developer.example", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(activity, R.id.nav_paylas);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("İSTE. " + activity.shareUrl));
    }

    @Test
    public void logoutClosesTheAppWhenItsPageFinishes() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals("https://rezervasyon.iste.edu.tr/panel/cikis", activity.webView.getUrl());
        activity.webView.getWebViewClient().onPageStarted(activity.webView, activity.logoutUrl, null);
        assertTrue(activity.closingDialog.isShowing());
        AppLauncher.finishPage(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesBackInTheWebViewElseLeaves() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(activity.webView).setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upButtonAtHomeOpensTheDrawer() throws Exception {
        MainActivity activity = launch();
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.findViewById(R.id.nav_view).isShown());
    }
}
