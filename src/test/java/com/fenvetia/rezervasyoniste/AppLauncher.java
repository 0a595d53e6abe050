package com.fenvetia.rezervasyoniste;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Menu;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ConfigServer;

/** Starts the app, its config served from -Dconfig (the sample by default), and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /** Starts MainActivity with that config file served, and runs the config task to its end. */
    static MainActivity launch(Path config) throws Exception {
        HttpServer server = ConfigServer.start(config);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            return Robolectric.setupActivity(MainActivity.class);
        } finally {
            server.stop(0);
        }
    }

    /** Reports the page finished, as a device's WebView does. */
    static void finishPage(MainActivity activity) {
        activity.webView.getWebViewClient().onPageFinished(activity.webView, activity.webView.getUrl());
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch(Paths.get(System.getProperty("config", "stubs/server/config.json")));
        String page = activity.webView.getUrl();
        finishPage(activity);
        System.out.printf("Title: %s%nPage: %s, shown: %b%nNo connection: %b%n", activity.getActionBar().getTitle(),
                page, activity.webView.isShown(), activity.findViewById(R.id.text_home).isShown());
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int k = 0; k < drawer.size(); k++)
            System.out.println("Drawer: " + drawer.getItem(k).getTitle());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog.isShowing())
            System.out.printf("Dialog: %s / %s [%s]%n", shadowOf(dialog).getTitle(), shadowOf(dialog).getMessage(),
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }
}
