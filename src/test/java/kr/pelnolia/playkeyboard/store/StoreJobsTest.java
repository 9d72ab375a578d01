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
import org.robolectric.annotation.Config;
import server.StubServer;

/** The store's jobs (A10-A12, A14, A19, A21, A23), each from the screen the user reaches, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class StoreJobsTest {
    /** One server for the class: the app builds its API client once per process, on the first server's address. */
    private static StubServer server;
    private static int users;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, new File("stubs/server/resources"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void start() {
        // the admin server setting, read when the API client is built (PlayApplication's start built it already)
        kr.pelnolia.keyboardsdk.data.pref.CredentialPreference.Companion.getInstance(app).setAdminServerUrl(server.baseUrl());
        RxNetworkHelper.INSTANCE.setServerApi(null);
        UserUtil.INSTANCE.setUserProfile(new UserProfileModel());
    }

    /** Lets the app's network calls (on Rx's io threads) answer and their results reach the main thread. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private ThemeInfoActivity themeInfo(String id) throws Exception {
        Intent intent = new Intent(app, ThemeInfoActivity.class).putExtra("_id", id);
        ThemeInfoActivity activity = Robolectric.buildActivity(ThemeInfoActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void themeInfoShowsTheServersTheme() throws Exception {
        ThemeInfoActivity activity = themeInfo("2001");
        assertEquals("Cherry Blossom", activity.getThemeData().getName());
        List<String> shown = texts(activity.getWindow().getDecorView());
        // the buy button with the server's price, the reviews section of the list
        assertTrue(shown.toString(), shown.contains("Buy now for 3") && shown.contains("Reviews"));
    }

    private String post(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("Authorization", token);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A signed-up user (5 gems to start), logged in as the app's login leaves it: the login flag and the profile. */
    private String login(int gems) throws Exception {
        String token = JsonParser.parseString(post("auth/register", "type=local&email=u" + (++users) + "%40b.c&password=pw&userName=tester", null))
                .getAsJsonObject().get("data").getAsString();
        CredentialPreference.Companion.getInstance().getLoginEditor().putBoolean("login", true).commit();
        UserProfileModel profile = new UserProfileModel();
        profile.setToken(token);
        profile.setPoint(gems);
        UserUtil.INSTANCE.setUserProfile(profile);
        return token;
    }

    private String myThemes(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "theme/my-theme").openConnection();
        c.setRequestProperty("Authorization", token);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void buyWithEnoughGemsThenTooFewOpensTheCharge() throws Exception {
        String token = login(5);
        ThemeInfoActivity activity = themeInfo("2001");
        activity.getBinding().contentLayout.performClick();
        idle();
        DialogFragment buy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("theme_buy_dialog");
        assertNotNull(buy);
        ((ThemeBuyDialog) buy).getBinding().btnPurchaseTheme.performClick();
        idle();
        assertTrue(myThemes(token), myThemes(token).contains("\"themeId\":\"2001\""));

        // 2 gems left: the 5-gem theme opens the charge dialog instead
        UserUtil.INSTANCE.getUserProfile().setPoint(2);
        ThemeInfoActivity second = themeInfo("2002");
        second.getBinding().contentLayout.performClick();
        idle();
        assertNotNull(second.getSupportFragmentManager().findFragmentByTag("cash_charge_dialog"));
        assertTrue(!myThemes(token).contains("\"themeId\":\"2002\""));
    }

    @Test
    public void searchShowsTheMatchingThemesAndOpensOne() throws Exception {
        ThemeSearchActivity activity = Robolectric.buildActivity(ThemeSearchActivity.class).setup().get();
        idle();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("pink");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // one result row: a grid with a card per matching theme (image cards)
        RecyclerView rows = activity.findViewById(R.id.rv_search);
        RecyclerView grid = rows.getChildAt(0).findViewById(R.id.rv_result_search_theme);
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("_id"));
    }


    @Test
    public void writtenReviewReachesTheServer() throws Exception {
        login(5);
        ThemeInfoActivity activity = themeInfo("2004");
        activity.getBinding().editComment.setText("Lovely blue keys");
        activity.getBinding().btnComment.performClick();
        idle();
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "theme/review?themeId=2004").openConnection();
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Lovely blue keys"));
        assertEquals("", activity.getBinding().editComment.getText().toString());
    }

    @Test
    public void giftListShowsASentGift() throws Exception {
        String token = login(5);
        post("theme/2001/gift", "", token);
        android.app.Activity activity = Robolectric.buildActivity(kr.pelnolia.playkeyboard.store.gift.activity.GiftActivity.class).setup().get();
        idle();
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Cherry Blossom"));
    }

    @Test
    public void eventPageShowsTheEvent() throws Exception {
        login(5);
        Intent intent = new Intent(app, kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity.class).putExtra("eventId", "e1");
        android.app.Activity activity = Robolectric.buildActivity(kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity.class, intent).setup().get();
        idle();
        // the page's comment section, and no error dialog
        assertTrue(texts(activity.getWindow().getDecorView()).contains(app.getString(R.string.event_review_header_title)));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == null);
        // a review written there is listed on the page
        kr.pelnolia.playkeyboard.databinding.ActivityEventInfoBinding binding = ((kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity) activity).getBinding();
        binding.editComment.setText("Snowy keys for the win");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the send button ignores taps in the clock's first second
        binding.btnComment.performClick();
        idle();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Snowy keys for the win"));
    }

    @Test
    public void freeUseByWatchingTheAdsIsGrantedAndApplied() throws Exception {
        String token = login(0);
        ThemeInfoActivity activity = themeInfo("2001");
        activity.getBinding().footerLayout.performClick();
        idle();
        androidx.fragment.app.Fragment sheet = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseBottomSheetDialog).findFirst().orElse(null);
        assertNotNull(sheet);
        // two rewarded ads watched to the end: the first is counted, the second asks the server for the free use
        for (int i = 0; i < 2; i++) {
            sheet.requireView().findViewById(R.id.freeUseClickLayout).performClick();
            idle();
        }
        assertTrue(myThemes(token).contains("2001"));
    }
}
