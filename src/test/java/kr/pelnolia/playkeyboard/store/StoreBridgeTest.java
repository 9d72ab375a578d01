/*
 * Drives the store tab's web page through the JS bridge object that MainActivity's WebView
 * registers, and checks what each bridge call starts. The test first points the app at a stub
 * server and marks onboarding and theme setup done, then builds MainActivity. After that it calls
 * the bridge's event and firebaseEvent methods the way the page would. Each result is read from
 * the application's queue of started activities. For in-app pages, the started intent is replayed
 * into a new WebViewActivity. Analytics are captured by swapping the app's analyst for one that
 * records each event's name and parameters.
 */
package kr.pelnolia.playkeyboard.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import java.io.File;
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference;
import kr.pelnolia.playkeyboard.MainActivity;
import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.application.WebViewActivity;
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference;
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.StubServer;

/** The store tab's web page calls the app through its JS bridge (its own class: MainActivity keeps process-wide state). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class StoreBridgeTest {
    /**
     * Robolectric's application. Its shadow holds the started-activity queue that most checks
     * below pop from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storePageBridgeOpensTheThemeInfo() throws Exception {
        // Port 0 lets the stub server pick a free port, and baseUrl() carries the chosen one. That
        // is why the preference below can only be written after the start.
        StubServer server = StubServer.start(0, new File("stubs/server/resources"));
        // commit writes synchronously, so the address is in place before MainActivity is built.
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit();
        // a set-up app: onboarding done, my themes initialized, the keyboard check skipped as on a test device
        TutorialPreference.Companion.getInstance(app).setOnBoardingDone(true);
        // Committed directly on the preference's backing store, so the setup matches what a
        // finished theme setup would leave.
        ApplicationPreference.Companion.getInstance(app).getPrefs().edit().putBoolean("isMyThemeInitialized", true).commit();
        Settings.System.putString(app.getContentResolver(), "firebase.test.lab", "true");
        // setup() runs create, start, resume and visible, so the store fragment and its WebView
        // exist by the next line.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The store's first load runs on Rx io threads. idle gives them time and drains the main
        // looper.
        StoreJobsTest.idle();
        // The WebView is taken from the store fragment's own view, because that is where the
        // bridge is registered.
        WebView web = main.storeFragment.getFragment().requireView().findViewById(R.id.web_view);
        assertEquals("https://webview.store-app.example/app-store", shadowOf(web).getLastLoadedUrl());
        ((WebViewActivity.WebViewBridge) shadowOf(web).getJavascriptInterface("WebViewBridge")).event("theme/2001");
        // The bridge is looked up by the name the page uses. A "theme/<id>" event must start
        // ThemeInfoActivity with the id under the "_id" extra.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("_id"));

        // An in-app web page the bridge opens logs its page's event through the app's analytics
        java.util.List<String> logged = new java.util.ArrayList<>();
        // The override records only the name plus the map's toString, so the check below compares
        // against the form name{key=value}. The override does not call the parent.
        kr.pelnolia.playkeyboard.common.func.analysis.PlayAnalysisKt.setAnalyst(new kr.pelnolia.keyboardsdk.func.analytics.Analyst(com.google.firebase.analytics.FirebaseAnalytics.getInstance(app)) {
            @Override
            public void logEvent(String name, java.util.Map<String, ?> bundle, String[] responseDto) {
                logged.add(name + bundle);
            }
        });
        // The remote config default is a JSON array of host patterns. The link loop below expects
        // a host matching one of them to open outside the page.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(java.util.Collections.singletonMap("inapp_browser_external_domains", "[\"shop\\\\.example\"]"));
        ((WebViewActivity.WebViewBridge) shadowOf(web).getJavascriptInterface("WebViewBridge")).event("inapp/https://webview.store-app.example/event/e1");
        // An "inapp/" event starts WebViewActivity with the link. Building the activity from that
        // intent loads the page and registers its own bridge.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView pageView = page.findViewById(R.id.wv_web_view);
        ((WebViewActivity.WebViewBridge) shadowOf(pageView).getJavascriptInterface("WebViewBridge"))
                .firebaseEvent("web_event_click", "{\"event_id\":\"e1\"}");
        // logged.toString() is the failure message, so a missing entry shows what was captured
        // instead.
        org.junit.Assert.assertTrue(logged.toString(), logged.contains("web_event_click{event_id=e1}"));

        // The page's links to a phone number and to a host the remote config sends outside open in the apps that take them
        for (String link : new String[] {"tel:0212345678", "https://shop.example/item"}) {
            // Calling the client's shouldOverrideUrlLoading directly simulates the page following
            // the link. Each link must start an activity whose data is the link itself.
            shadowOf(pageView).getWebViewClient().shouldOverrideUrlLoading(pageView, link);
            assertEquals(link, shadowOf(app).getNextStartedActivity().getDataString());
        }
        // Neither link replaced the page: the last URL loaded is still the event page.
        assertEquals("https://webview.store-app.example/event/e1", shadowOf(pageView).getLastLoadedUrl());
        // An intent link whose app isn't installed loads its fallback page instead
        shadowOf(app).checkActivities(true);
        ((WebViewActivity.WebViewBridge) shadowOf(web).getJavascriptInterface("WebViewBridge"))
                .event("inapp/intent://item#Intent;scheme=shop;package=com.example.none;S.browser_fallback_url=https%3A%2F%2Fwebview.store-app.example%2Fevent%2Fe2;end");
        // checkActivities(true) makes starts of unresolvable intents fail, so the intent link's
        // missing package falls through to its percent-decoded fallback URL. That URL opens in a
        // new WebViewActivity.
        WebViewActivity intentPage = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("https://webview.store-app.example/event/e2", shadowOf((WebView) intentPage.findViewById(R.id.wv_web_view)).getLastLoadedUrl());
    }
}
