package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.util.zip.ZipInputStream;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The start path against the stub server: content gate, sign-in, profile, theme buy and download. */
public class StubServerTest {
    private StubServer server;
    private final OkHttpClient http = new OkHttpClient();
    private String token = "";
    private int code;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, new File("stubs/server/resources"));
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String method, String path, RequestBody body) throws Exception {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path).method(method, body);
        if (!token.isEmpty()) b.header("Authorization", token);
        try (Response r = http.newCall(b.build()).execute()) {
            code = r.code();
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private static RequestBody form(String... kv) {
        FormBody.Builder f = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) f.add(kv[i], kv[i + 1]);
        return f.build();
    }

    @Test
    public void startPath() throws Exception {
        assertTrue(call("GET", "app/app-status.json", null).getAsJsonObject("en").has("isAppBlock"));

        token = call("POST", "auth/register", form("type", "google", "token", "a@example.com")).get("data").getAsString();
        call("POST", "auth/register", form("type", "google", "token", "a@example.com"));
        assertEquals(409, code);
        token = call("POST", "auth/login", form("type", "google", "token", "a@example.com")).get("data").getAsString();
        JsonObject profile = call("POST", "auth/get-profile", form()).getAsJsonObject("data");
        int gem = profile.get("gem").getAsInt();

        call("POST", "theme/2003/buy", form()); // priced in cash, the new user has none
        assertEquals(400, code);
        call("GET", "theme/2001/download", null);
        assertEquals(403, code);
        call("POST", "theme/2001/buy", form());
        assertEquals(200, code);
        profile = call("POST", "auth/get-profile", form()).getAsJsonObject("data");
        assertEquals(gem - 3, profile.get("gem").getAsInt());
        assertEquals("2001", profile.getAsJsonArray("buyList").get(0).getAsJsonObject().get("themeId").getAsString());
        assertTrue(call("GET", "theme/2001", null).getAsJsonObject("data").getAsJsonArray("relativeThemes").size() > 0);

        String ticket = call("GET", "theme/2001/download", null).get("data").getAsString();
        try (Response r = http.newCall(new Request.Builder().url(ticket).build()).execute();
             ZipInputStream z = new ZipInputStream(r.body().byteStream())) {
            boolean themeJson = false;
            for (java.util.zip.ZipEntry e; (e = z.getNextEntry()) != null; ) themeJson |= e.getName().equals("theme.json");
            assertTrue(themeJson);
        }

        call("POST", "charge", form("purchaseToken", "t1", "productId", "new_candy_500"));
        assertEquals(400, code); // the billing side reported no such purchase
        server.reportPurchase("t1", "new_candy_500");
        call("POST", "charge", form("purchaseToken", "t1", "productId", "new_candy_500"));
        assertEquals(200, code);
        assertEquals(500, call("POST", "auth/get-profile", form()).getAsJsonObject("data").get("candy").getAsInt());
    }

    @Test
    public void keyboardApi() throws Exception {
        kr.pelnolia.keyboardsdk.func.remote.ServerAPI api = new Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(kr.pelnolia.keyboardsdk.func.remote.ServerAPI.class);
        String auth = call("POST", "auth/register", form("type", "kakao", "token", "k-1")).get("data").getAsString();
        int recommended = api.requestRecommendTheme(auth).blockingGet().body().getData().getRecommendThemes().size();
        assertEquals(403, api.issueThemeDownloadTicket(auth, "2002").blockingGet().code());
        assertEquals(200, api.buyTheme(auth, "2002").blockingGet().code());
        assertEquals(recommended - 1, api.requestRecommendTheme(auth).blockingGet().body().getData().getRecommendThemes().size());
        assertEquals(0, api.getProfile(auth).blockingGet().body().getProfileData().getGem());
        String ticket = api.issueThemeDownloadTicket(auth, "2002").blockingGet().body().getTicket();
        assertTrue(api.downloadFileWithDynamicLink(ticket).blockingGet().body().bytes().length > 0);
        assertEquals(404, api.downloadFileWithDynamicLink(ticket).blockingGet().code()); // a ticket is good once
        assertEquals(200, api.issueThemeDownloadTicket("6").blockingGet().code()); // free theme, no account
        assertTrue(api.getKeyboardHighlight().blockingGet().body().getData() != null);
    }
}
