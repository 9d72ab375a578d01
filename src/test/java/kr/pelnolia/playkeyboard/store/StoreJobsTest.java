/*
 * Exercises the store's screens against one stub HTTP server: theme pages, search, buying,
 * gifting, reviews, reactions, events, ad rewards, sharing and a brand campaign entry. Static
 * helpers here are reused by the other store test classes. post, get and myThemes call the server
 * directly to seed or verify its state, and login and emailLogin set up a user the app treats as
 * signed in. idle, texts, click, started and latestDialog drive and read the UI. Before each test,
 * start points the app's admin address at the server and drops the cached API client and profile,
 * so each test begins with a new client and an empty profile.
 */
package kr.pelnolia.playkeyboard.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.DialogFragment;
import kr.pelnolia.playkeyboard.common.ui.dialog.CashChargeDialog;
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog;
import com.google.gson.JsonParser;
import androidx.recyclerview.widget.RecyclerView;
import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference;
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper;
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel;
import kr.pelnolia.playkeyboard.store.search.activity.ThemeSearchActivity;
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity;
import kr.pelnolia.playkeyboard.util.UserUtil;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.StubServer;

/** The store's jobs, each from the screen the user reaches, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class StoreJobsTest {
    /** One server for the class: the app builds its API client once per process, on the first server's address. */
    static StubServer server;
    /**
     * Counts registrations so each registered email is distinct. Being static, the count continues
     * when other classes call these helpers in the same JVM.
     */
    private static int users;
    /**
     * The test application, whose started-activity queue and string resources the tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port. The stubs/server/resources directory is handed
        // to the server.
        server = StubServer.start(0, new File("stubs/server/resources"));
    }

    @AfterClass
    public static void stopServer() {
        // Stops the shared server once, after all tests of the class.
        server.stop();
    }

    @Before
    public void start() {
        // the admin server setting, read when the API client is built (PlayApplication's start built it already)
        kr.pelnolia.keyboardsdk.data.pref.CredentialPreference.Companion.getInstance(app).setAdminServerUrl(server.baseUrl());
        // Clearing the cached API interface makes the next request build it anew, reading the
        // address just set.
        RxNetworkHelper.INSTANCE.setServerApi(null);
        // An empty profile drops the user left by an earlier test. login and emailLogin put a real
        // one in place.
        UserUtil.INSTANCE.setUserProfile(new UserProfileModel());
    }

    /** Lets the app's network calls (on Rx's io threads) answer and their results reach the main thread. */
    static void idle() throws InterruptedException {
        // Thirty rounds of a 50 ms sleep and a main-looper drain give about 1.5 seconds of real
        // time. Each sleep lets io-thread work finish, and each drain runs the callbacks that work
        // posted, which may post more for later rounds.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Collects the non-blank texts of visible TextViews under the view, depth first in child
     * order. Buttons and EditTexts count because both extend TextView.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            // Whitespace-only texts are skipped, but kept texts are added untrimmed, so callers
            // compare against the exact shown string.
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString());
        } else if (view instanceof ViewGroup) {
            // Recursion goes down only through ViewGroups. A TextView is treated as a leaf.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private ThemeInfoActivity themeInfo(String id) throws Exception {
        // The theme id goes under the "_id" extra, the same key the store's own links use for
        // ThemeInfoActivity.
        Intent intent = new Intent(app, ThemeInfoActivity.class).putExtra("_id", id);
        // setup() runs the page through resume, and idle lets its theme data and list arrive from
        // the server before the page is returned.
        ThemeInfoActivity activity = Robolectric.buildActivity(ThemeInfoActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Back on the theme page closes it, and the closed page is destroyed without a crash. */
    @Test
    public void backClosesTheThemePage() throws Exception {
        // The controller is kept so the page can be paused, stopped and destroyed after back.
        ActivityController<ThemeInfoActivity> page = Robolectric.buildActivity(ThemeInfoActivity.class, new Intent(app, ThemeInfoActivity.class).putExtra("_id", "2001")).setup();
        idle();
        page.get().onBackPressed();
        idle();
        assertTrue(page.get().isFinishing());
        // Running the remaining lifecycle after finishing makes any crash in the teardown
        // callbacks fail the test.
        page.pause().stop().destroy();
        assertTrue(page.get().isDestroyed());
    }

    @Test
    public void themeInfoShowsTheServersTheme() throws Exception {
        // A 2000dp-tall screen lays out more of the theme list at once, so the reviews section is
        // among the collected texts.
        RuntimeEnvironment.setQualifiers("+h2000dp");
        ThemeInfoActivity activity = themeInfo("2001");
        // The name comes from the stub server's theme 2001.
        assertEquals("Cherry Blossom", activity.getThemeData().getName());
        List<String> shown = texts(activity.getWindow().getDecorView());
        // the buy button with the server's price, the reviews section of the list
        assertTrue(shown.toString(), shown.contains("Buy now for 3") && shown.contains("Reviews"));
    }

    static String post(String path, String form, String token) throws Exception {
        // Sends a form-encoded POST and returns the reply body as UTF-8. form must already be
        // URL-encoded, as callers do with %40 and +.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // A null token sends no Authorization header. Otherwise the raw token is the header value,
        // with no scheme.
        if (token != null) c.setRequestProperty("Authorization", token);
        // Closing the output stream ends the request body before the reply is read.
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // For an error status (400 or above), getInputStream throws, so a refused request fails
        // the calling test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A signed-up user (5 gems to start), logged in as the app's login and sign-up leave it: the login and sign-up flags and the profile. */
    static String login(int gems) throws Exception {
        // ++users makes each address unique; for example, with users at 2 the call registers
        // address number 3. The reply's data field is the new user's token.
        String token = JsonParser.parseString(post("auth/register", "type=local&email=u" + (++users) + "%40b.c&password=pw&userName=tester", null))
                .getAsJsonObject().get("data").getAsString();
        // Both flags are committed synchronously, so they hold before any screen reads them.
        CredentialPreference.Companion.getInstance().getLoginEditor().putBoolean("login", true).commit();
        kr.pelnolia.playkeyboard.common.data.local.sharedpreference.RegisterPreference.Companion.getInstance().getEditor().putBoolean("register_done", true).commit();
        // A new profile carrying only the token and the gem count becomes the app's user. Its
        // other fields keep UserProfileModel's defaults.
        UserProfileModel profile = new UserProfileModel();
        profile.setToken(token);
        profile.setPoint(gems);
        UserUtil.INSTANCE.setUserProfile(profile);
        return token;
    }

    /** A user signed up by email, signed in through LoginActivity's email dialog; the app's profile is the one that login stored (as MainActivity's profile observer takes it). Gives its token. */
    static String emailLogin() throws Exception {
        // Unique per call through the shared counter, like login's addresses.
        String email = "jisoo" + (++users) + "@b.c";
        // Only the @ needs encoding in this form body. The password here is the one the dialog
        // types in below.
        post("auth/register", "type=local&email=" + email.replace("@", "%40") + "&password=secret1&userName=jisoo", null);
        // The login flag is turned off so LoginActivity starts signed out.
        CredentialPreference.Companion.getInstance().getLoginEditor().putBoolean("login", false).commit();
        // The Facebook SDK is set up before LoginActivity is built. A no-op executor keeps its
        // background tasks from running, and automatic app-event logging is turned off.
        com.facebook.FacebookSdk.setExecutor(r -> { });
        com.facebook.FacebookSdk.setAutoLogAppEventsEnabled(false);
        com.facebook.FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        android.app.Activity login = Robolectric.buildActivity(kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity.class).setup().get();
        // A second on the clock lets the email button accept the click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        login.findViewById(R.id.btn_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The email form is the DialogFragment tagged emailLogin. Its window's decor view holds
        // the fields and the login button.
        View dialog = ((DialogFragment) ((androidx.fragment.app.FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("emailLogin")).getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edit_text_email)).setText(email);
        ((EditText) dialog.findViewById(R.id.edit_text_password)).setText("secret1");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        dialog.findViewById(R.id.button_login).performClick();
        // Waits until UserUtil reports the login as done, which happens after the server's answer.
        kr.pelnolia.playkeyboard.StartedApp.INSTANCE.idleUntil(() -> UserUtil.INSTANCE.isLoggedIn());
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // findFirst takes the first stored profile, which the login has just written.
        // copyFromRealm gives an unmanaged copy for the app's profile holder.
        UserUtil.INSTANCE.setUserProfile(realm.copyFromRealm(realm.where(UserProfileModel.class).findFirst()));
        return UserUtil.INSTANCE.getUserProfile().getToken();
    }

    static String myThemes(String token) throws Exception {
        // GETs the user's themes with the token and returns the raw JSON. Tests search it for
        // "themeId":"<id>".
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "theme/my-theme").openConnection();
        c.setRequestProperty("Authorization", token);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void buyWithEnoughGemsThenTooFewOpensTheCharge() throws Exception {
        // The user starts with 5 gems. Theme 2001 costs 3, leaving the 2 that are set below.
        String token = login(5);
        ThemeInfoActivity activity = themeInfo("2001");
        // contentLayout is the buy button. With enough gems it opens the dialog tagged
        // theme_buy_dialog.
        activity.getBinding().contentLayout.performClick();
        idle();
        DialogFragment buy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("theme_buy_dialog");
        assertNotNull(buy);
        ((ThemeBuyDialog) buy).getBinding().btnPurchaseTheme.performClick();
        idle();
        assertTrue(myThemes(token), myThemes(token).contains("\"themeId\":\"2001\""));
        // and the bought theme is stored for the My themes tab
        assertEquals(1L, io.realm.Realm.getDefaultInstance().where(kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel.class).equalTo("id", "2001").count());

        // 2 gems left: the 5-gem theme opens the charge dialog instead
        UserUtil.INSTANCE.getUserProfile().setPoint(2);
        // Setting the points by hand matches the 2 gems left after the buy. 2 is below theme
        // 2002's 5, so the button opens the dialog tagged cash_charge_dialog.
        ThemeInfoActivity second = themeInfo("2002");
        second.getBinding().contentLayout.performClick();
        idle();
        assertNotNull(second.getSupportFragmentManager().findFragmentByTag("cash_charge_dialog"));
        // The server was never asked to buy theme 2002.
        assertTrue(!myThemes(token).contains("\"themeId\":\"2002\""));

        // no candy: the 300-candy theme's charge dialog offers the first candy pack that covers it, at the store's price
        ThemeInfoActivity candy = themeInfo("2003");
        candy.getBinding().contentLayout.performClick();
        idle();
        CashChargeDialog charge = (CashChargeDialog) candy.getSupportFragmentManager().findFragmentByTag("cash_charge_dialog");
        // The preselected pack has 500 candies. Its price string must contain 1,200, with a
        // thousands separator, and the dialog must allow buying.
        assertEquals(500, charge.getSelectedModel().getAmount());
        assertTrue(charge.getSelectedModel().getPrice(), charge.isBuyable() && charge.getSelectedModel().getPrice().contains("1,200"));

        // The pack's web payment (the pay sheet's row 0) opens the payment page on the server the app is pointed at
        androidx.databinding.DataBindingUtil.<kr.pelnolia.playkeyboard.databinding.DialogCashChargeBinding>getBinding(charge.requireView()).confirmButton.performClick();
        // Confirming opens the continue sheet. Its donation button then adds the pay-select sheet
        // among the dialog's child fragments.
        shadowOf(Looper.getMainLooper()).idle();
        charge.getContinueSheet().requireView().findViewById(R.id.donationButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = charge.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof kr.pelnolia.playkeyboard.store.themeinfo.dialog.PaySelectBottomSheet).findFirst().get().requireView();
        // ChargeHubTest is used only for its row helper, which picks a list child by position. Row
        // 0 of the outer list holds an inner list, whose row 0 is clicked.
        kr.pelnolia.playkeyboard.charge.ChargeHubTest hub = new kr.pelnolia.playkeyboard.charge.ChargeHubTest();
        hub.row(hub.row(sheet.findViewById(R.id.rv_pay_type), 0).findViewById(R.id.rv_pay), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The payment page is started with its address in the url extra. That address is built on
        // the stub server's base address, with the user, amount 1200 and the pack's sku.
        String url = shadowOf(candy).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.startsWith(server.baseUrl() + "ko/payment?user=") && url.endsWith("&amount=1200&skuId=new_candy_500"));
    }

    @Test
    public void aTouchOnTheBuyButtonOpensTheBuyDialog() throws Exception {
        login(5);
        // The theme page is opened for a logged-in user, so a tap on the buy button has a dialog
        // to open.
        ThemeInfoActivity activity = themeInfo("2001");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the button ignores taps in the clock's first second
        View button = activity.getBinding().contentLayout, window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        // The touch point is the button's centre in window coordinates. For example, a 200 by 80
        // button at (40, 1000) is hit at (140, 1040).
        button.getLocationInWindow(at);
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // A down event and then an up event 50 ms later go through the decor view's normal
        // dispatch, so any touch listener along the path sees them, which performClick would
        // bypass.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("theme_buy_dialog"));
    }

    @Test
    public void searchShowsTheMatchingThemesAndOpensOne() throws Exception {
        // The search screen loads its start content first. Then the editor action
        // IME_ACTION_SEARCH runs the query the way the keyboard's search key does.
        ThemeSearchActivity activity = Robolectric.buildActivity(ThemeSearchActivity.class).setup().get();
        idle();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("pink");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // one result row: a grid with a card per matching theme (image cards)
        RecyclerView rows = activity.findViewById(R.id.rv_search);
        // The first row of the results list holds the grid. Two cards mean the stub server matched
        // two themes for "pink".
        RecyclerView grid = rows.getChildAt(0).findViewById(R.id.rv_result_search_theme);
        assertEquals(2, grid.getChildCount());
        // The first card is theme 2001. It is opened with its id under _id.
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("_id"));
    }


    @Test
    public void writtenReviewReachesTheServer() throws Exception {
        login(5);
        ThemeInfoActivity activity = themeInfo("2004");
        // The review is typed into the page's comment field and sent with its send button, as the
        // user would do it.
        activity.getBinding().editComment.setText("Lovely blue keys");
        activity.getBinding().btnComment.performClick();
        idle();
        // The server's review list for theme 2004, read without a token, must contain the text.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "theme/review?themeId=2004").openConnection();
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Lovely blue keys"));
        // After a success, the field is cleared and the page's list holds the review exactly once.
        assertEquals("", activity.getBinding().editComment.getText().toString());
        assertEquals(1, reviews(activity, "Lovely blue keys"));
        // a second review is refused: the server's word as a toast, the text kept
        activity.getBinding().editComment.setText("Again blue");
        // The clock moves a second so the send button accepts the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.getBinding().btnComment.performClick();
        idle();
        // The server's refusal text is shown as the latest toast.
        assertEquals("you already wrote a review", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("Again blue", activity.getBinding().editComment.getText().toString());
    }

    @Test
    public void reviewEntryShowsItsPlaceholderAndOpensTheCommentField() throws Exception {
        login(5);
        ThemeInfoActivity activity = themeInfo("2001");
        // row scrolls to the first review-entry item, so that its view holder exists.
        View entry = row(activity, kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewFieldViewModel.class);
        assertTrue(texts(entry).toString(), texts(entry).contains(app.getString(R.string.review_hint_default)));
        // Tapping the entry's root gives focus to the page's comment field.
        entry.findViewById(R.id.root_layout).performClick();
        assertTrue(activity.getBinding().editComment.hasFocus());
    }

    @Test
    public void giftListShowsASentGift() throws Exception {
        String token = login(5);
        // The gift is created directly on the server before GiftActivity loads its list.
        post("theme/2001/gift", "", token);
        // GiftActivity is built with no extras, and its list is read after idle.
        android.app.Activity activity = Robolectric.buildActivity(kr.pelnolia.playkeyboard.store.gift.activity.GiftActivity.class).setup().get();
        idle();
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Cherry Blossom"));
    }

    @Test
    public void eventPageShowsTheEvent() throws Exception {
        // A taller screen lays out the comment section's header along with the event.
        RuntimeEnvironment.setQualifiers("+h2000dp");
        login(5);
        Intent intent = new Intent(app, kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity.class).putExtra("eventId", "e1");
        android.app.Activity activity = Robolectric.buildActivity(kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity.class, intent).setup().get();
        idle();
        // the event's name, the page's comment section, and no error dialog
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Winter Event"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains(app.getString(R.string.event_review_header_title)));
        // getLatestDialog is null only if no dialog was created in this test, so no error dialog
        // came up.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == null);
        // a review written there is listed on the page
        kr.pelnolia.playkeyboard.databinding.ActivityEventInfoBinding binding = ((kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity) activity).getBinding();
        binding.editComment.setText("Snowy keys for the win");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the send button ignores taps in the clock's first second
        binding.btnComment.performClick();
        idle();
        // The new review must appear among the page's collected texts.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Snowy keys for the win"));
    }

    /** An admin opening the keyboard on the event page is told once, not again on each layout pass while it stays open. */
    @Test
    public void eventPageShowsTheAdminToastOncePerKeyboardOpening() throws Exception {
        RuntimeEnvironment.setQualifiers("+h2000dp");
        login(5);
        UserUtil.INSTANCE.getUserProfile().setMarketingAgreed(true); // the profile's admin flag
        Intent intent = new Intent(app, kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity.class).putExtra("eventId", "e1");
        kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity activity = Robolectric.buildActivity(kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity.class, intent).setup().get();
        idle();
        // The root is shrunk to a quarter of the window height, as when the keyboard takes the
        // rest. It then goes through three layout passes at that height, and only one toast may
        // appear.
        View root = activity.getRootView();
        root.getLayoutParams().height = root.getRootView().getHeight() / 4;
        for (int i = 0; i < 3; i++) {
            root.requestLayout();
            idle();
        }
        // shownToastCount counts the toasts of this test, so one means the later passes added
        // none.
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.admin_toast_message), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeUseByWatchingTheAdsIsGrantedAndApplied() throws Exception {
        // Zero gems. The footer opens the free-use sheet, which is found by type among the page's
        // fragments.
        String token = login(0);
        ThemeInfoActivity activity = themeInfo("2001");
        activity.getBinding().footerLayout.performClick();
        idle();
        androidx.fragment.app.Fragment sheet = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseBottomSheetDialog).findFirst().orElse(null);
        assertNotNull(sheet);
        // two rewarded ads watched to the end: the first is counted, the second asks the server for the free use
        for (int i = 0; i < 2; i++) {
            // Each click counts as one watched ad. The idle lets its reward or server request
            // finish before the next click.
            sheet.requireView().findViewById(R.id.freeUseClickLayout).performClick();
            idle();
        }
        // A loose match: the server's list now contains 2001 somewhere.
        assertTrue(myThemes(token).contains("2001"));

        // the keyboard comes up (the window loses its height): the rating prompt; five stars, then the request's rate button opens the store page
        View root = activity.getBinding().getRoot();
        // A quarter of the window height reads as the keyboard opening. That brings up the rating
        // prompt, whose dialog is reached through getReviewRatingDialog.
        root.getLayoutParams().height = root.getRootView().getHeight() / 4;
        root.requestLayout();
        idle();
        ((android.widget.RatingBar) activity.getReviewRatingDialog().getLayout().findViewById(R.id.rating)).setRating(5f);
        // After five stars, a second passes so the request dialog's button accepts the tap. click
        // finds that button by its text.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(click(latestDialog(), app.getString(R.string.theme_review_want_rating_request_submit_btn_txt)));
        // started returns the VIEW intent, and its data must end with the app's store listing id.
        assertTrue(started(Intent.ACTION_VIEW).getDataString().endsWith("details?id=kr.pelnolia.playkeyboard"));
    }

    private String get(String path, String token) throws Exception {
        // Like post but a GET. A null token sends no Authorization header, and the body is read as
        // UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", token);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The theme info list's row for the first item of the given kind, scrolled into view. */
    private static View row(ThemeInfoActivity activity, Class<?> kind) throws Exception {
        // The kind must be in the list: the scan stops only on a match.
        int at = 0;
        while (!kind.isInstance(activity.getReviewItems().get(at))) at++;
        // Scrolling binds a view holder at that position. 100 ms on the clock plus idle let layout
        // finish, so findViewHolderForAdapterPosition returns it.
        activity.getBinding().recycler.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        idle();
        return activity.getBinding().recycler.findViewHolderForAdapterPosition(at).itemView;
    }

    /** How many of the theme info list's reviews show the text. */
    private static long reviews(ThemeInfoActivity activity, String content) {
        // Counts ReviewViewModel items whose content equals the text exactly, so other item kinds
        // and partial matches don't count.
        return activity.getReviewItems().stream().filter(i -> i instanceof kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
                && content.equals(((kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel) i).getContent())).count();
    }

    /** Clicks the view showing the text (a dialog's button, a sheet's row). */
    static boolean click(View root, String text) {
        // Depth first in child order. Hidden subtrees are skipped.
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // The text view itself may have no listener, so the click goes to its nearest ancestor
            // that has one. With none, the walk ends at the root view, and its performClick
            // returns false.
            View target = root;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
            return target.performClick();
        }
        // The first match whose click returns true ends the search. A match whose click returns
        // false lets the search go on to later views.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (click(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** The next started activity with the action, running TedPermission's screen (the permission is granted already) on the way. */
    static Intent started(String action) throws Exception {
        // Pops the application's started intents until one has the action, dropping the others. On
        // the way, TedPermissionActivity is built and idled so its granted permission lets the
        // waiting screen carry on. Returns null once the queue is empty.
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (action.equals(next.getAction())) return next;
            if (next.getComponent() != null && next.getComponent().getClassName().equals(com.gun0912.tedpermission.TedPermissionActivity.class.getName())) {
                Robolectric.buildActivity(com.gun0912.tedpermission.TedPermissionActivity.class, next).setup();
                idle();
            }
        }
        return null;
    }

    static View latestDialog() {
        // The decor view of the dialog created last. There must be one in this test, or the call
        // fails.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void reactToAThemeThenTakeItBack() throws Exception {
        String token = login(5);
        ThemeInfoActivity activity = themeInfo("2001");
        // Inside the reaction row's list, the first chip is the good reaction. After a tap the
        // server's list must hold a good entry.
        RecyclerView reactions = row(activity, kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionViewModel.class).findViewById(R.id.recycler);
        reactions.getChildAt(0).findViewById(R.id.cl_reaction).performClick();
        idle();
        assertTrue(get("theme/review/reaction?themeId=2001", token).contains("\"type\":\"good\",\"createdAt\""));
        // the theme is not bought: the reaction-complete dialog offers it; skip closes it
        assertTrue(click(latestDialog(), app.getString(R.string.register_skip)));
        // click returns true only if a listener ran. After skip, the latest dialog must no longer
        // be showing.
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // tapping the checked reaction again takes it back
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // After two seconds the reaction accepts a new tap. The row is fetched again because the
        // list may have been rebound, and its count reads the good emoji and 1.
        reactions = row(activity, kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionViewModel.class).findViewById(R.id.recycler);
        assertEquals(app.getString(R.string.theme_info_reaction_good_emoji) + " 1", ((TextView) reactions.getChildAt(0).findViewById(R.id.count_text)).getText().toString());
        reactions.getChildAt(0).findViewById(R.id.cl_reaction).performClick();
        idle();
        // After the second tap, the server no longer lists the good reaction.
        assertTrue(!get("theme/review/reaction?themeId=2001", token).contains("\"type\":\"good\",\"createdAt\""));
    }

    @Test
    public void deleteOwnReview() throws Exception {
        RuntimeEnvironment.setQualifiers("+h2000dp");
        // The user comes from the real email flow, so the app's profile is the one the server
        // returned at login.
        String token = emailLogin();
        // The review is posted directly with that token before the page loads.
        post("theme/review?themeId=2004", "content=Too+blue", token);
        ThemeInfoActivity activity = themeInfo("2004");
        assertEquals(1, reviews(activity, "Too blue"));
        // On the user's own review, the content text is visible. Tapping it opens the confirm
        // dialog, whose delete button removes the review.
        View delete = row(activity, kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel.class).findViewById(R.id.content_text);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertTrue(click(latestDialog(), app.getString(R.string.btn_delete)));
        idle();
        // The review is gone from both the server and the page's list.
        assertTrue(!get("theme/review?themeId=2004", null).contains("Too blue"));
        assertEquals(0, reviews(activity, "Too blue"));
    }

    @Test
    public void reportAReviewThenBlockItsWriter() throws Exception {
        // One user writes the review. A second user then becomes the app's user and reports it.
        String other = login(5);
        post("theme/review?themeId=2002", "content=Rude+words", other);
        String token = login(5);
        ThemeInfoActivity activity = themeInfo("2002");
        // Tapping the date text opens the review's bottom sheet, which offers report and block.
        row(activity, kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel.class).findViewById(R.id.date_text).performClick();
        idle();
        assertTrue(click(activity.getReviewBottomSheet().requireView(), app.getString(R.string.btn_review_report)));
        idle();
        // The report dialog's button is found by its text. The next dialog shows the server's
        // confirmation.
        assertTrue(click(latestDialog(), app.getString(R.string.mytheme_action_report_theme)));
        idle();
        assertTrue(texts(latestDialog()).contains("This review has been reported."));
        // The review's id is taken from the first entry of the server's list for theme 2002, where
        // the review was posted above.
        String review = JsonParser.parseString(get("theme/review?themeId=2002", null)).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("_id").getAsString();
        // the server holds the report: a second one from the same user is refused
        HttpURLConnection again = (HttpURLConnection) new URL(server.baseUrl() + "theme/review/report").openConnection();
        again.setRequestMethod("POST");
        again.setDoOutput(true);
        again.setRequestProperty("Authorization", token);
        // The same report is sent straight to the server with this user's token. The 409 status
        // means the first report was kept and the repeat is refused.
        again.getOutputStream().write(("review=" + review + "&reason=1&content=").getBytes(StandardCharsets.UTF_8));
        assertEquals(409, again.getResponseCode());

        // Two seconds pass so the date text accepts the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        row(activity, kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel.class).findViewById(R.id.date_text).performClick();
        idle();
        assertTrue(click(activity.getReviewBottomSheet().requireView(), app.getString(R.string.btn_review_block)));
        idle();
        assertTrue(click(latestDialog(), app.getString(kr.pelnolia.keyboardsdk.R.string.btn_ok)));
        idle();
        // Blocking removes the writer's review from the list and stores one blocked user.
        assertTrue(!texts(activity.getBinding().recycler).contains("Rude words"));
        assertEquals(1, CredentialPreference.Companion.getInstance().getBlockedUsers().size());
    }

    @Test
    public void relatedThemeOpensItsPage() throws Exception {
        ThemeInfoActivity activity = themeInfo("2001");
        // The first related card's name must match the name of the server's theme whose id the
        // card opens.
        RecyclerView cards = row(activity, kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.RelatedThemeViewModel.class).findViewById(R.id.rv_theme_info_live_related_theme);
        String name = ((TextView) cards.getChildAt(0).findViewById(R.id.name_text)).getText().toString();
        cards.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeInfoActivity.class.getName(), next.getComponent().getClassName());
        // The started page's id is checked against the server's own theme record, not the shown
        // list.
        assertTrue(get("theme/" + next.getStringExtra("_id"), null).contains("\"name\":\"" + name + "\""));
    }

    /** The text of the share chooser the app started last. */
    private String sharedText() {
        Intent started, chooser = null;
        // Drains the whole started queue and keeps the last ACTION_CHOOSER. The shared text is the
        // EXTRA_TEXT of the intent wrapped inside it, so a chooser must have been started.
        while ((started = shadowOf(app).getNextStartedActivity()) != null)
            if (Intent.ACTION_CHOOSER.equals(started.getAction())) chooser = started;
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareAThemeAndAGiftRequestThroughTheChooser() throws Exception {
        login(5);
        ThemeInfoActivity activity = themeInfo("2001");
        // the title's picture (the share balloon's anchor)
        row(activity, kr.pelnolia.playkeyboard.store.eventinfo.viewmodel.EventTitleViewModel.class).findViewById(R.id.banner_image).performClick();
        // The shared text must contain the theme's path.
        assertTrue(sharedText().contains("theme/2001"));

        // asking for the theme as a gift: the request dialog's share button (no KakaoTalk here)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the button ignores taps in the clock's first second
        // The ask-for-gift button opens the request dialog. Its share button sends a request link
        // for theme 2001.
        activity.getBinding().btnPlzGift.performClick();
        idle();
        assertTrue(click(latestDialog(), app.getString(kr.pelnolia.keyboardsdk.R.string.share_button)));
        assertTrue(sharedText().contains("request/2001/"));
    }

    @Test
    public void sendAThemeAsAGift() throws Exception {
        String token = login(5);
        ThemeInfoActivity activity = themeInfo("2001");
        // Sending a gift goes through the same buy dialog. After the buy, the server lists the
        // theme among the user's sent gifts.
        activity.getBinding().btnSendGift.performClick();
        idle();
        ((ThemeBuyDialog) activity.getSupportFragmentManager().findFragmentByTag("theme_buy_dialog")).getBinding().btnPurchaseTheme.performClick();
        idle();
        assertTrue(get("theme/gift-theme", token).contains("\"themeId\":\"2001\""));
        // its send button shares the gift's link
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("send_gift_dialog")).requireView().findViewById(R.id.btn_send_link).performClick();
        // The shared text must contain the gift path.
        assertTrue(sharedText().contains("gift/"));
    }




    /** Picks the picture in the gallery, crops it on the crop screen, then joins. */
    private void pickCropAndJoin(android.app.Activity page, File picture) throws Exception {
        // Upload goes through TedPermission to the gallery pick. started consumes those intents
        // from the application's queue, while the for-result intents are read from the page's own
        // queue.
        page.findViewById(R.id.upload_button).performClick();
        idle();
        started(Intent.ACTION_PICK);
        // The gallery's answer is the picture file's URI. The page then starts the crop screen for
        // a result.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        kr.pelnolia.playkeyboard.common.ui.activity.EditImageActivity edit = Robolectric.buildActivity(kr.pelnolia.playkeyboard.common.ui.activity.EditImageActivity.class, crop).setup().get();
        // The test waits until the save button has a listener before clicking it, then waits for
        // the editor to finish.
        kr.pelnolia.playkeyboard.StartedApp.INSTANCE.idleUntil(() -> edit.findViewById(R.id.tv_save).hasOnClickListeners());
        edit.findViewById(R.id.tv_save).performClick();
        kr.pelnolia.playkeyboard.StartedApp.INSTANCE.idleUntil(edit::isFinishing);
        // The editor's result code and data are returned to the page as its crop result.
        shadowOf(page).receiveResult(crop, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        join(page);
    }

    private static void join(android.app.Activity page) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the join button ignores taps in its first second
        // Join sends the form and the picture to the server, and idle lets its answer arrive.
        page.findViewById(R.id.join_button).performClick();
        idle();
    }

    @Test
    public void joinTheBrandCampaignWithAPicture() throws Exception {
        // A taller screen lays out the whole participation form.
        RuntimeEnvironment.setQualifiers("+h2000dp");
        String token = login(5);
        Robolectric.setupContentProvider(com.gun0912.tedpermission.provider.TedPermissionProvider.class, "kr.pelnolia.playkeyboard.tedpermissionprovider");
        // One zero-byte file and one copy of the stub server's image, both kept in the app's cache
        // directory.
        File empty = new File(app.getCacheDir(), "empty.png"), cup = new File(app.getCacheDir(), "cup.png");
        java.nio.file.Files.write(empty.toPath(), new byte[0]);
        java.nio.file.Files.copy(new File("stubs/server/resources/image.png").toPath(), cup.toPath());
        // Storage permissions are granted so TedPermission lets the gallery pick go ahead.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ThemeInfoActivity activity = themeInfo("3001");
        // On brand theme 3001 the buy button starts the participation page. The next line reads
        // that started intent.
        activity.getBinding().contentLayout.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        android.app.Activity page = Robolectric.buildActivity(kr.pelnolia.playkeyboard.store.themeinfo.activity.BrandThemeParticipatePageActivity.class, next).setup().get();
        idle();
        // the upload row without the server's texts shows its own
        assertTrue(texts(page.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(app.getString(R.string.brand_participate_title), app.getString(R.string.brand_participate_image_hint))));
        ((EditText) page.findViewById(R.id.text_1_edit)).setText("Kim");
        ((EditText) page.findViewById(R.id.text_2_edit)).setText("01012345678");

        // a crop that came back with nothing in it: the server refuses, the refusal's dialog, then the report offer
        shadowOf(page).callOnActivityResult(1001, 1000002, new Intent().setData(android.net.Uri.fromFile(empty)));
        // The empty file is handed straight to the page as the crop result, using the codes the
        // page checks. Joining then gets the server's refusal.
        join(page);
        assertTrue(texts(latestDialog()).contains("no image"));
        // Closing the refusal brings up the report_cs dialog, which is closed as well.
        assertTrue(click(latestDialog(), app.getString(R.string.btn_close)));
        idle();
        assertTrue(texts(latestDialog()).contains(app.getString(R.string.report_cs)));
        assertTrue(click(latestDialog(), app.getString(R.string.close)));

        // a new try on the page: a real picture
        page = Robolectric.buildActivity(kr.pelnolia.playkeyboard.store.themeinfo.activity.BrandThemeParticipatePageActivity.class, next).setup().get();
        idle();
        ((EditText) page.findViewById(R.id.text_1_edit)).setText("Kim");
        ((EditText) page.findViewById(R.id.text_2_edit)).setText("01012345678");
        pickCropAndJoin(page, cup);
        assertTrue(texts(latestDialog()).contains(app.getString(R.string.giveaway_apply_complete)));
        // The entry grants theme 3001 to the user on the server.
        assertTrue(myThemes(token).contains("\"themeId\":\"3001\""));
    }
}
