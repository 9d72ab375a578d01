/*
 * Runs the store flows that begin only inside MainActivity's start: a purchase confirmation left
 * in the retry list, a tapped notification for an answered gift request, gift links opened by
 * signed-in and signed-out users, and the keyboard's inquiry link. Server lifecycle, per-test
 * reset, login and the HTTP helpers all come from StoreJobsTest's static members. Because of that,
 * these tests share its stub server field and its user counter. Each case seeds server and
 * preference state, then starts MainActivity through StartedApp and waits for the asynchronous
 * work with idleUntil or idle. Finally it inspects the shown dialogs, the started intents, or the
 * server's list of a user's themes.
 */
package kr.pelnolia.playkeyboard.store;

import static kr.pelnolia.playkeyboard.store.StoreJobsTest.idle;
import static kr.pelnolia.playkeyboard.store.StoreJobsTest.login;
import static kr.pelnolia.playkeyboard.store.StoreJobsTest.myThemes;
import static kr.pelnolia.playkeyboard.store.StoreJobsTest.post;
import static kr.pelnolia.playkeyboard.store.StoreJobsTest.server;
import static kr.pelnolia.playkeyboard.store.StoreJobsTest.started;
import static kr.pelnolia.playkeyboard.store.StoreJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.StartedApp;
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The store's jobs that start with the app's MainActivity (the purchase retry, the answered gift request and gift link, the inquiry),
 * in their own JVM: a MainActivity left from a test stays subscribed to the app's singletons and disturbs the theme-info tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class StoreFromMainActivityTest {
    /**
     * The application whose started-activity queue and string resources the checks read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Delegates to StoreJobsTest so that the static server field its helpers read is set for
        // this class too.
        StoreJobsTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Stops the shared stub server once, after the last test of this class.
        StoreJobsTest.stopServer();
    }

    @Before
    public void start() {
        // A throwaway StoreJobsTest instance runs its per-test reset: admin address set to the
        // stub server, cached API client cleared, and the profile replaced with an empty one.
        new StoreJobsTest().start();
    }

    @Test
    public void aFailedGiftPurchaseConfirmationIsRetriedOnResume() throws Exception {
        // The friend is a separately registered user. Their id, read from auth/get-profile, is the
        // gift's receiver in the retry entry.
        String friendToken = login(5);
        String friend = JsonParser.parseString(post("auth/get-profile", "", friendToken)).getAsJsonObject().getAsJsonObject("data").get("_id").getAsString();
        // A second login makes a new user the app's user, so the retried gift is sent by someone
        // other than the friend.
        login(5);
        CredentialPreference prefs = CredentialPreference.Companion.getInstance();
        ArrayList<String> retries = new ArrayList<>();
        // The entry joins, with "///", the request name, the token and product that are also
        // reported to the server below, the friend's id, and the theme id.
        retries.add("requestGiftPurchase///tok1///new_candy_500///" + friend + "///2001");
        prefs.setPurchaseRetryList(retries);
        // The stub server records this purchase so the retried confirmation can be accepted.
        server.reportPurchase("tok1", "new_candy_500");
        StartedApp.INSTANCE.mainActivity(server);
        // Waits until the retry list empties. The extra idle then lets the success dialog appear.
        StartedApp.INSTANCE.idleUntil(() -> prefs.getPurchaseRetryList().isEmpty());
        idle();
        assertEquals(0, prefs.getPurchaseRetryList().size());
        // the start shows its own dialogs (the weekly marketing popup) besides the purchase's
        List<String> shown = new ArrayList<>();
        // Only dialogs still showing are read, and their texts are pooled, because the purchase's
        // dialog may not be the latest one.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (d.isShowing()) shown.addAll(texts(d.getWindow().getDecorView()));
        assertTrue(shown.contains(app.getString(kr.pelnolia.keyboardsdk.R.string.purchase_success)));
        // The theme reached the friend's account, which is read with the friend's own token.
        assertTrue(myThemes(friendToken).contains("\"themeId\":\"2001\""));
    }

    @Test
    public void anAnsweredGiftRequestsNotificationOpensTheGiftedTheme() throws Exception {
        login(5);
        // The tap intent carries the notification's topic and an event path that holds the theme
        // id.
        Intent tap = new Intent(app, kr.pelnolia.playkeyboard.common.ui.activity.NotificationActionActivity.class)
                .putExtra("topic", "gift_request_success_theme").putExtra("event", "gift/2001");
        // NotificationActionActivity passes the tap on. The next started intent is that hand-off,
        // and StartedApp builds it into a running MainActivity.
        Robolectric.buildActivity(kr.pelnolia.playkeyboard.common.ui.activity.NotificationActionActivity.class, tap).setup();
        kr.pelnolia.playkeyboard.MainActivity main = StartedApp.INSTANCE.mainActivity(server, shadowOf(app).getNextStartedActivity());
        // The gift dialog appears only after MainActivity's asynchronous start, so the test waits
        // for it before reading the theme's name in its message.
        StartedApp.INSTANCE.idleUntil(() -> main.getGiftDialog() != null);
        View gift = main.getGiftDialog().getLayout();
        assertTrue(texts(gift).toString(), texts(gift).contains(app.getString(kr.pelnolia.keyboardsdk.R.string.giftdialog_message_success, "Cherry Blossom")));
        // A second on the clock lets the dialog's action button accept the tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        gift.findViewById(R.id.btn_action).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("2001", next.getStringExtra("_id"));
        // The action opens the gifted theme's page with receive_present set.
        assertTrue(next.getBooleanExtra("receive_present", false));
    }

    @Test
    public void aGiftLinkOpensTheAppWithTheGiftReceived() throws Exception {
        // One user creates the gift. The reply's shareDynamicUrl is the link the receiver opens.
        String link = JsonParser.parseString(post("theme/2001/gift", "", login(5))).getAsJsonObject().getAsJsonObject("data").get("shareDynamicUrl").getAsString();
        // The token of the user that StartedApp signs in is kept, to read that receiver's themes
        // afterwards.
        String token = StartedApp.INSTANCE.signIn(server);
        // the store's marketing question was answered this week, so the store goes straight to the present
        app.getSharedPreferences("app", 0).edit().putLong("lastNotificationPopupShowing", System.currentTimeMillis()).commit();
        Intent open = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
        // The link is attached as dynamic link data under the extra key the Firebase Dynamic Links
        // library reads. The app then resolves it as a delivered link.
        com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer.serializeToIntentExtra(
                new com.google.firebase.dynamiclinks.internal.DynamicLinkData(link, link, 0, 0L, null, null), open, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        kr.pelnolia.playkeyboard.MainActivity main = StartedApp.INSTANCE.mainActivity(server, open);
        // Waits for the store fragment's gift dialog, which the link's handling shows.
        StartedApp.INSTANCE.idleUntil(() -> main.getStoreFragment().getFragment().getGiftDialog() != null);
        List<String> shown = texts(main.getStoreFragment().getFragment().getGiftDialog().getLayout());
        assertTrue(shown.toString(), shown.contains(app.getString(kr.pelnolia.keyboardsdk.R.string.str_receive_present_success_free, "Cherry Blossom")));
        assertTrue(myThemes(token).contains("\"themeId\":\"2001\""));
        // Receiving the gift starts nothing, so the started queue is empty.
        assertNull(shadowOf(app).getNextStartedActivity()); // no theme page for the gift's id
        // its OK leads to my themes; back in the store the used link asks nothing again
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A second has passed on the clock, so the dialog's action button takes this click.
        main.getStoreFragment().getFragment().getGiftDialog().getLayout().findViewById(R.id.btn_action).performClick();
        idle();
        // Back on the store tab, any showing dialog containing "gift is done" would mean the used
        // link was handled again.
        main.getBottomNavigationView().setSelectedItemId(R.id.navigation_store);
        idle();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing()) assertFalse(texts(d.getWindow().getDecorView()).toString().contains("gift is done"));
    }

    @Test
    public void aSignedOutUserBackingOutOfTheGiftLinksLoginIsNotAskedToLogInAgain() throws Exception {
        // The giver registers with the google type. The reply's data is its token directly.
        String giver = JsonParser.parseString(post("auth/register", "type=google&token=giver", null)).getAsJsonObject().get("data").getAsString();
        String link = JsonParser.parseString(post("theme/2001/gift", "", giver)).getAsJsonObject().getAsJsonObject("data").get("shareDynamicUrl").getAsString();
        // the link's receiver is signed out (the app's login flag, kept by its preference singleton from earlier cases, off)
        CredentialPreference.Companion.getInstance().getLoginEditor().putBoolean("login", false).commit();
        // Marking the marketing popup as shown now keeps it from coming up ahead of the gift's
        // login prompt.
        app.getSharedPreferences("app", 0).edit().putLong("lastNotificationPopupShowing", System.currentTimeMillis()).commit();
        Intent open = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
        com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer.serializeToIntentExtra(
                new com.google.firebase.dynamiclinks.internal.DynamicLinkData(link, link, 0, 0L, null, null), open, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        kr.pelnolia.playkeyboard.MainActivity main = StartedApp.INSTANCE.mainActivity(server, open);
        // signed out, the gift asks for the login screen; the user backs out of it
        Intent login = StartedApp.INSTANCE.nextStarted();
        assertEquals(kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity.class.getName(), login.getComponent().getClassName());
        // Returns RESULT_CANCELED with no data to MainActivity, as backing out of the login screen
        // does.
        shadowOf(main).receiveResult(login, android.app.Activity.RESULT_CANCELED, null);
        idle();
        // Nothing more is started after the cancel, so the user is not sent to the login again.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theKeyboardsInquiryLeadsToTheFaqWhoseFeedbackOpensTheReportForm() throws Exception {
        login(5);
        // TedPermission's provider is registered under this authority and the account permission
        // is granted, so the permission step passes without a prompt.
        Robolectric.setupContentProvider(com.gun0912.tedpermission.provider.TedPermissionProvider.class, "kr.pelnolia.playkeyboard.tedpermissionprovider");
        shadowOf(app).grantPermissions(android.Manifest.permission.GET_ACCOUNTS);
        // openInquiry is called through the keyboard service's app interface. The activity it
        // starts is built into MainActivity on the next line.
        kr.pelnolia.keyboardsdk.PlayKeyboardService.Companion.getAppInterface().openInquiry();
        StartedApp.INSTANCE.mainActivity(server, shadowOf(app).getNextStartedActivity());
        // the app's start routes the link: no chat to be had, so the inquiry's FAQ
        Intent settings = null;
        // Polls up to 50 rounds of idle, each about 1.5 seconds of real time, so at most about 75
        // seconds. It stops at a started intent whose keyboard_mode is inquiry and drops any other
        // started intents.
        for (int i = 0; i < 50 && (settings == null || !"inquiry".equals(settings.getStringExtra("keyboard_mode"))); i++) {
            idle();
            settings = shadowOf(app).getNextStartedActivity();
        }
        // The inquiry's SettingActivity shows the FAQ list, and its first row starts the detail
        // screen.
        android.app.Activity faq = Robolectric.buildActivity(kr.pelnolia.playkeyboard.setting.detail.activity.SettingActivity.class, settings).setup().get();
        idle();
        ((RecyclerView) faq.findViewById(R.id.faq_list)).getChildAt(0).performClick();
        android.app.Activity detail = Robolectric.buildActivity(kr.pelnolia.playkeyboard.setting.detail.activity.SettingFAQDetailActivity.class, shadowOf(faq).getNextStartedActivity()).setup().get();
        idle();
        android.widget.ExpandableListView questions = detail.findViewById(R.id.expandableFAQListView);
        // The child view is built straight from the adapter for group 0, child 0, so its feedback
        // button exists without expanding the list.
        View answer = questions.getExpandableListAdapter().getChildView(0, 0, true, null, questions);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        answer.findViewById(R.id.feedbackBut).performClick();
        // started skips TedPermission's screen on the way to the VIEW intent. The opened link must
        // carry the form's field parameter.
        assertTrue(started(Intent.ACTION_VIEW).getDataString().contains("entry.199090766="));
    }
}
