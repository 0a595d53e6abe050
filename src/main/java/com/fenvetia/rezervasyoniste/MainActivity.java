/*
 * Hosts a reservation website in a WebView with a navigation drawer, a banner ad and share and
 * menu actions. onCreate sets default page addresses, starts ConfigLoadTask to fetch a JSON config
 * that may replace addresses, messages and version limits, and then loads the home page. The
 * WebViewClient shows a progress dialog when each page starts. When the page finishes, it hides
 * page elements with injected JavaScript and dismisses the dialog. exitFlag links the logout menu
 * item to those callbacks, so the activity finishes once the logout page has loaded.
 */
package com.fenvetia.rezervasyoniste;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.reservation.client.NewVersionDialogListener;
import app.reservation.client.NoticeDialogListener;
import app.reservation.client.UpdateRequiredDialogListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * onCreate gives the page addresses defaults, and ConfigLoadTask.onPostExecute may replace
     * them. remoteVersion, waitFlag, updateMessage and newsMessage stay null until a config is
     * parsed.
     */
    public  String homeUrl,logoutUrl,listUrl,newReservationUrl,remoteVersion,waitFlag,updateMessage
            ,blockedMessage,newsMessage;

    public Context context=this;
    public String shareUrl;
    /**
     * Class name taken from the config's "engel" key. When it is empty, no extra element is hidden
     * after a page load.
     */
    public  String  hiddenClass;
    /**
     * Lowest versionCode that may see the WebView. It comes from the config's "version" value, or
     * onPageFinished uses 6 when no config has arrived yet.
     */
    public int minVersion;
    public AppBarConfiguration drawerConfig;

    /**
     * Taken from "sonversion". When versionCode is below it but not below minVersion, the config
     * task shows the news dialog.
     */
    public int latestVersion;

    public DrawerLayout drawerLayout;
    public int versionCode;
    public String websiteUrl;
    public String shareMessage;
    public AdView adView;
    public WebView webView;
    /**
     * Set to 1 while a logout started from the options menu is loading. onPageStarted then shows
     * closingDialog, and onPageFinished resets the flag and finishes the activity.
     */
    public int exitFlag;
    public ProgressDialog loadingDialog;
    public ProgressDialog closingDialog;

    /**
     * Back goes through the WebView history first and leaves the activity only when there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack())webView.goBack();
        else super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        shareUrl="https://play.google.com/store/apps/details?id=com.developer.rezervasyoniste";
        hiddenClass="";
        shareMessage="Yemekhane rezervasyonu için, Rezervasyon İSTE uygulamasını kullanabilirsiniz. Play Store : ";
        exitFlag=0;
        blockedMessage="Lütfen uygulamayı güncelleyiniz..";
        websiteUrl="http://developer.example";

        PackageManager packageManager=getPackageManager();
        PackageInfo packageInfo=null;
        try {
            packageInfo=packageManager.getPackageInfo(getPackageName(),PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCode= packageInfo.versionCode;

        newReservationUrl="https://rezervasyon.iste.edu.tr/panel/yeni";
        listUrl="https://rezervasyon.iste.edu.tr/panel/listele";
        logoutUrl="https://rezervasyon.iste.edu.tr/panel/cikis";
        homeUrl="https://rezervasyon.iste.edu.tr";
        // The fetch runs off the main thread, and onPostExecute cannot run before onCreate
        // returns. The home page below therefore always starts loading with the default addresses,
        // and config values only affect later loads and checks.
        new ConfigLoadTask().execute("https://www.developer.example/rezzervasyoniste/urller");


        adView=findViewById(R.id.adView);
        adView.loadAd(new AdRequest(new AdRequest.Builder(), null));

        webView=findViewById(R.id.webView);
        webView.loadUrl(homeUrl);

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView =  findViewById(R.id.nav_view);


        // Both dialogs are created here so the page callbacks can show and dismiss them later.
        // closingDialog is dismissed at once because only a logout needs it, while loadingDialog
        // stays up until the first page finishes.
        loadingDialog=ProgressDialog.show(this,"",getString(R.string.loading),true);
        closingDialog=ProgressDialog.show(this,"",getString(R.string.closing),true);
        closingDialog.dismiss();

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                // Online pages are made visible only when versionCode reaches minVersion,
                // otherwise the WebView keeps its current visibility. Before a config arrives,
                // remoteVersion is null and the limit is 6, so versionCode 5 leaves the page
                // hidden.
                if (isNetworkAvailable()) {
                    minVersion = remoteVersion!= null ? Integer.parseInt(remoteVersion) : 6;
                    if (versionCode>= minVersion) webView.setVisibility(View.VISIBLE);
                    findViewById(R.id.text_home).setVisibility(View.INVISIBLE);
                    // The class name comes from the remote config, so it is passed as an escaped JS string literal
                    if (!hiddenClass.equals(""))
                        view.loadUrl("javascript:(function() { document.getElementsByClassName("+JSONObject.quote(hiddenClass).replace("%", "%25") +")[0].style.display='none'; })()");

                    // Each script hides the first element carrying exactly that class list, so the
                    // page shows without those parts.
                    view.loadUrl("javascript:(function() { document.getElementsByClassName('col-sm-12 hidden-xs')[0].style.display='none'; })()");
                    view.loadUrl("javascript:(function() { document.getElementsByClassName('main-header navbar navbar-expand navbar-white navbar-light')[0].style.display='none'; })()");
                    view.loadUrl("javascript:(function() { document.getElementsByClassName('main-footer')[0].style.display='none'; })()");
                    super.onPageFinished(view, url);
                    // After a logout load, the closing dialog goes away and the activity ends
                    // instead of showing the page. Resetting the flag keeps any later load on the
                    // normal path.
                    if (exitFlag==1){
                        closingDialog.dismiss();
                        exitFlag=0;
                        finish();
                    }
                    else loadingDialog.dismiss();
                }
                else {
                    // Offline: the page is hidden and the text_home view is shown in its place, so
                    // a failed load never shows a blank WebView.
                    webView.setVisibility(View.INVISIBLE);
                    findViewById(R.id.text_home).setVisibility(View.VISIBLE);
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (exitFlag==1)closingDialog.show();
                else loadingDialog.show();


            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }
        });

        // Must stay on for the javascript: loads in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        int[] topLevelIds={R.id.nav_home,R.id.nav_gallery,R.id.nav_slideshow};
        Set<Integer> topLevelDestinations = new HashSet<>();
        for (int id : topLevelIds) {
            topLevelDestinations.add(id);
            }
        // The Up button shows the drawer icon at these destinations. onSupportNavigateUp reads the
        // drawer and the destination set back from this config.
        this.drawerConfig = new AppBarConfiguration(topLevelDestinations, drawerLayout, null,null);

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The first listener keeps the action bar title and Up icon in step with the destination.
        // Item clicks in the drawer navigate, and the last listener keeps the checked drawer item
        // in step, holding the drawer view only weakly.
        navController.addOnDestinationChangedListener(new androidx.navigation.ui.ActionBarOnDestinationChangedListener(this, drawerConfig));
        navigationView.setNavigationItemSelectedListener(new NavigationUI.ItemSelectedListener(navController,navigationView));
        navController.addOnDestinationChangedListener(new NavigationUI.DestinationChangedListener(new WeakReference<>(navigationView),navController));

    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        DrawerLayout openableLayout = drawerConfig.getDrawerLayout();
        NavDestination currentDestination = navController.getCurrentDestination();
        boolean handled=false;
        if (openableLayout != null && currentDestination != null
                && NavigationUI.matchDestinations(currentDestination,drawerConfig.getTopLevelDestinations())) {
            openableLayout.openDrawer(Gravity.START);
            handled=true;
        }
        else {
            boolean navigatedUp=false;
            if (navController.getDestinationCountOnBackStack() == 1) {
                // Only one destination on the back stack: rebuild the task starting at the parent destination
                NavDestination destination = navController.getCurrentDestination();
                NavGraph parent = destination.getParent();
                // Climbs while the destination is its parent's start destination. If the current
                // screen starts graph B and B starts root A, parent ends null and nothing is
                // rebuilt.
                while (parent != null && parent.getStartDestination() == destination.getId()) {
                    destination = parent;
                    parent = destination.getParent();
                }
                if (parent != null) {
                    Context navContext = navController.getContext();
                    Intent intent;
                    // From an activity context the same activity class is relaunched. Otherwise
                    // the package's launch intent is used, or an empty intent if there is none.
                    if (navContext instanceof Activity) {
                        intent = new Intent(navContext, navContext.getClass());
                    }
                    else {
                        intent = navContext.getPackageManager().getLaunchIntentForPackage(navContext.getPackageName());
                        if (intent == null) intent = new Intent();
                    }
                    // The rebuilt stack replaces the whole existing task rather than stacking on
                    // top of it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    NavGraph graph = navController.getGraph();
                    int parentId = parent.getId();
                    if (graph != null) {
                        // Breadth-first search of the graph for the parent's id, expanding nested
                        // graphs into their children.
                        ArrayDeque<NavDestination> queue = new ArrayDeque<>();
                        queue.add(graph);
                        NavDestination found = null;
                        while (!queue.isEmpty() && found == null) {
                            NavDestination node = queue.poll();
                            if (node.getId() == parentId) {
                                found = node;
                            }
                            else if (node instanceof NavGraph) {
                                Iterator<NavDestination> iterator = ((NavGraph) node).iterator();
                                while (iterator.hasNext()) queue.add(iterator.next());
                            }
                        }
                        if (found == null)
                            throw new IllegalArgumentException("navigation destination " + NavDestination.getDisplayName(navContext, parentId)
                                    + " is unknown to this NavController");
                        // Stores the ids of the path to the found destination, which the
                        // relaunched activity reads as its deep link.
                        intent.putExtra("android-support-nav:controller:deepLinkIds", found.buildDeepLinkIds());
                    }
                    // A null graph leaves the ids unset, so this always throws in that case.
                    if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                        if (graph == null)
                            throw new IllegalStateException("You must call setGraph() before constructing the deep link");
                        throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                    }
                    androidx.core.app.TaskStackBuilder taskStackBuilder = new androidx.core.app.TaskStackBuilder(navContext);
                    // Adds any parent activities of the intent's target ahead of it. Every intent
                    // in the stack then carries the original intent as an extra.
                    taskStackBuilder.addNextIntentWithParentStack(new Intent(intent));
                    for (int index = 0; index < taskStackBuilder.getIntentCount(); index++) {
                        taskStackBuilder.editIntentAt(index).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                    }
                    taskStackBuilder.startActivities();
                    // The controller's own activity is finished, since the new task replaces it.
                    Activity navActivity = navController.mActivity;
                    if (navActivity != null) navActivity.finish();
                    navigatedUp=true;
                }
            }
            else navigatedUp=navController.popBackStack();
            if (!navigatedUp) {
                    drawerConfig.getFallbackOnNavigateUpListener();
                }
                else handled=true;
        }
        // Unhandled Up events go to the default AppCompat handling.
        return handled || super.onSupportNavigateUp();

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logout starts loading the logout page and sets exitFlag, so the page callbacks show the
        // closing dialog and finish the activity.
        if (item.getItemId() == R.id.action_settings){
            webView.loadUrl(logoutUrl);
            exitFlag=1;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Each drawer action loads its page in the WebView and closes the drawer.
     */
    public void goToHome(MenuItem item) {
        webView.loadUrl(homeUrl);
        drawerLayout.closeDrawer(Gravity.START);
    }

    public void goToYeni(MenuItem item) {
        webView.loadUrl(newReservationUrl);
        drawerLayout.closeDrawer(Gravity.START);
    }

    public void goToRandevu(MenuItem item) {
        webView.loadUrl(listUrl);
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Opens websiteUrl in whatever app handles a view intent for it.
     */
    public void gelisClick(MenuItem item) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)));
    }

    /**
     * The shared text is shareMessage followed directly by shareUrl, offered through a chooser.
     */
    public void paylas(MenuItem item) {
        Intent paylasmak=new Intent(Intent.ACTION_SEND);
        paylasmak.setType("text/plain");
        String paylasTxt=shareMessage;
        paylasTxt+=shareUrl;
        paylasmak.putExtra(Intent.EXTRA_TEXT,paylasTxt);
        startActivity(Intent.createChooser(paylasmak,"Paylaş"));
    }


    /**
     * Downloads the config text in the background, then on the main thread overwrites addresses,
     * messages and version limits. It shows at most one alert: a wait notice, a required update,
     * or news of a newer version.
     */
    public class ConfigLoadTask extends AsyncTask<String,Integer,String>{

        /**
         * Gives holders of the task access to the enclosing activity.
         */
        public MainActivity getActivity() {
            return MainActivity.this;
        }

        @Override
        public String doInBackground(String... url) {
            HttpURLConnection connection=null;
            try{
                connection=(HttpURLConnection) new URL(url[0]).openConnection();
                connection.connect();
                InputStream inputStream=connection.getInputStream();
                BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(inputStream));
                String line,result ="";

                while ((line=bufferedReader.readLine())!=null)
                    result+=line;

                return result;
            }catch (Exception e){return "";}
            finally {if (connection!=null) connection.disconnect();}

        }

        @Override
        public void onPostExecute(String s) {
            // An empty result is only logged, and all defaults stay in place.
            if (!s.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Each address is replaced only when the config value is https with a host.
                    // Otherwise the current value is kept.
                    homeUrl = httpsUrlOrDefault(jsonObject.getString("anasayfa"), homeUrl);
                    logoutUrl = httpsUrlOrDefault(jsonObject.getString("cikis"), logoutUrl);
                    listUrl = httpsUrlOrDefault(jsonObject.getString("listele"), listUrl);
                    newReservationUrl = httpsUrlOrDefault(jsonObject.getString("yeni"), newReservationUrl);
                    websiteUrl = jsonObject.getString("h.developer");
                    hiddenClass=jsonObject.getString("engel");
                    // Parsing rejects non-numeric values. getString throws on a missing key, so a
                    // config without "paylas" keeps the earlier assignments, skips the later ones
                    // and shows no dialog.
                    remoteVersion = String.valueOf(Integer.parseInt(jsonObject.getString("version")));
                    waitFlag = jsonObject.getString("bekle");
                    updateMessage = jsonObject.getString("vmesaj");
                    blockedMessage = jsonObject.getString("vbmesaj");
                    shareMessage = jsonObject.getString("paylas");


                    minVersion = Integer.parseInt(remoteVersion);
                    latestVersion = Integer.parseInt(jsonObject.getString("sonversion"));

                    newsMessage = jsonObject.getString("sonvm");

                    AlertDialog.Builder alertDialog;
                    // Order matters: waitFlag "1" wins, then a version below minVersion, then one
                    // below latestVersion. With versionCode 7, version 6 and sonversion 8, only
                    // the news dialog appears. With versionCode 8, no dialog is shown.
                    if (waitFlag.equals("1")) {
                        // The page is hidden while the notice is up. onPageFinished shows it again
                        // only if versionCode reaches minVersion.
                        webView.setVisibility(View.INVISIBLE);
                        alertDialog = new AlertDialog.Builder(context)
                                .setTitle("Dikkat")
                                .setMessage(blockedMessage)
                                .setPositiveButton("Tamam", new NoticeDialogListener(this));
                    }
                    else if (versionCode < minVersion) {
                            // A version below the required minimum hides the page before asking
                            // for an update.
                            webView.setVisibility(View.INVISIBLE);
                            alertDialog = new AlertDialog.Builder(context)
                                    .setTitle("Yükseltme Gerekli")
                                    .setMessage(updateMessage)
                                    .setPositiveButton("Güncelle", new UpdateRequiredDialogListener(this));
                        }
                        else
                            if (versionCode < latestVersion) {
                                alertDialog = new AlertDialog.Builder(context)
                                        .setTitle("Haberler İyi")
                                        .setMessage(newsMessage)
                                        .setPositiveButton("Güncelle", new NewVersionDialogListener(this));
                            }
                            else return;

                        alertDialog.show();

                }catch (Exception e){e.printStackTrace();}
            }
            else Log.d("hata",s);
        }
    }

    /**
     * Returns true only when there is an active network that reports itself both available and
     * connected. A null active network returns false before the other checks run.
     */
    public boolean isNetworkAvailable(){
        final ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected();
    }

    private static String httpsUrlOrDefault(String value, String fallback) {
        Uri uri = Uri.parse(value);
        return "https".equalsIgnoreCase(uri.getScheme()) && uri.getHost() != null ? value : fallback;
    }

}
