package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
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

/** The keyboard's own API client (keyboardsdk ServerAPI) against the stub server: recommendations, buy, download ticket. */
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
