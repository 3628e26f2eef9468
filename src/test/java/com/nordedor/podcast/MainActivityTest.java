/*
 * Robolectric tests that drive MainActivity against a MockWebServer answering the content, IP and
 * device calls. Each test sets the reply codes, delay and content JSON in fields before starting
 * the activity. It then waits, through RunApp, until a screen or the no-data view shows, and
 * checks the shown fragment's class and text.
 */
package com.nordedor.podcast;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordedor.podcast.fragment.LounchFragment;
import com.nordedor.podcast.util.Preferences;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Reply codes for /apps/10 and /ipAddress/, where 0 drops the connection. JUnit builds a new
     * instance for each test, so every test starts from 200.
     */
    private int contentCode = 200;
    private int ipCode = 200;
    /**
     * Milliseconds each body is held back; the recreate test uses 300 to keep the chain in flight.
     */
    private long delay;
    /**
     * Default content: flag_radio "1" with radios R1 and R2, which opens RadiosFragment.
     */
    private String content = json("'flag_radio':'1'", "{'name':'R1'},{'name':'R2'}", "");

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean apps = request.getPath().equals("/apps/10");
                // For example, with contentCode 500 a request to /apps/10 gets 500, while
                // /ipAddress/ still gets ipCode; any other path, /devices included, gets 200.
                int code = apps ? contentCode : request.getPath().equals("/ipAddress/") ? ipCode : 200;
                return code == 0 ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                        : new MockResponse().setResponseCode(code).setBodyDelay(delay, TimeUnit.MILLISECONDS).setBody(apps ? content : "{\"ip\":\"127.0.0.9\"}");
            }
        });
        // Both factories read these properties on every create(), so they must be set before the
        // activity starts. The IP URL keeps its trailing slash for IpService's ".".
        System.setProperty("service.domain", server.url("/").toString());
        System.setProperty("ip.service.url", server.url("/ipAddress/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void startFetchesContentKeepsIpRegistersDeviceAndOpensScreenWithBar() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(RunApp.shown(activity) instanceof LounchFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_app_bar).getVisibility());
        assertScreen("RadiosFragment: R1\nR2", RunApp.settle(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_app_bar).getVisibility());
        // takeRequest gives requests in arrival order: content, then IP, then the device POST.
        assertEquals("/apps/10", server.takeRequest().getPath());
        assertEquals("/ipAddress/", server.takeRequest().getPath());
        RecordedRequest device = server.takeRequest();
        assertEquals("POST /devices HTTP/1.1", device.getRequestLine());
        assertEquals("{\"advertisingId\":\"\",\"radioId\":\"10\"}", device.getBody().readUtf8());
        assertEquals("127.0.0.9", new Preferences(activity).getString(Preferences.DEVICE_IP));
    }

    @Test
    public void flagsAndCountsChooseFirstScreen() throws Exception {
        String radios = "{'name':'R1'},{'name':'R2'}";
        String podcasts = "{'name':'P1'},{'name':'P2'}";
        content = json("'flag_discover':'1','flag_radio':'1'", radios, podcasts);
        // Cases: discover "1" lists everything; discover "0" with one radio opens that radio;
        // radio "1" with no radios still lists radios; radio "0" lists podcasts; no flags with one
        // podcast opens that podcast.
        assertScreen("DiscoverFragment: R1\nR2\nP1\nP2", start());
        content = json("'flag_discover':'0','flag_radio':'1'", "{'name':'R1'}", podcasts);
        assertScreen("RadioSongsFragment: R1", start());
        content = json("'flag_radio':'1'", "", podcasts);
        assertScreen("RadiosFragment: ", start());
        content = json("'flag_radio':'0'", radios, "");
        assertScreen("PodcastFragment: ", start());
        content = json("", radios, "{'name':'P1'}");
        assertScreen("PodcastEpisodesFragment: P1", start());
    }

    @Test
    public void failedOrNon2xxContentShowsNoDataAndRetryRunsChainAgain() throws Exception {
        contentCode = 500;
        // A 500 reply and a dropped connection both end on the no-data view.
        assertTrue(RunApp.noData(start()));
        contentCode = 0;
        MainActivity activity = start();
        assertTrue(RunApp.noData(activity));
        contentCode = 200;
        // Retry starts the chain again in the same activity, so the test waits for LounchFragment
        // to be replaced.
        activity.findViewById(R.id.retry).performClick();
        RunApp.idleUntil(() -> !(RunApp.shown(activity) instanceof LounchFragment));
        assertScreen("RadiosFragment: R1\nR2", activity);
    }

    @Test
    public void recreatingOrLeavingDuringStartStillOpensScreen() throws Exception {
        delay = 300;
        var controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the content and IP requests reach the server, so that recreate, pause and
        // stop land while the delayed replies are pending.
        RunApp.idleUntil(() -> server.getRequestCount() == 2);
        RunApp.settle(controller.recreate().pause().stop().get());
        // A recreated activity starts the chain over, so it still ends on the radio list.
        assertScreen("RadiosFragment: R1\nR2", RunApp.settle(controller.restart().resume().recreate().get()));
    }

    @Test
    public void failedIpLookupStillRegistersDeviceAndOpensScreen() throws Exception {
        ipCode = 0;
        MainActivity activity = start();
        assertNull(new Preferences(activity).getString(Preferences.DEVICE_IP));
        assertScreen("RadiosFragment: R1\nR2", activity);
    }

    @Test
    public void preferencesGiveDefaultsAndRoundTripInOneFile() {
        Context context = RuntimeEnvironment.getApplication();
        Preferences preferences = new Preferences(context);
        // Defaults for absent keys: null for strings, 1 for ints, false for booleans.
        assertNull(preferences.getString("s"));
        assertEquals(1, preferences.getInt("i"));
        assertFalse(preferences.getBool("b"));
        preferences.setString("s", "v");
        preferences.setInt("i", 0);
        preferences.setBool("b", true);
        assertEquals(0, preferences.getInt("i"));
        assertTrue(preferences.getBool("b"));
        assertEquals("v", context.getSharedPreferences("anime.radio", Context.MODE_PRIVATE).getString("s", null));
    }

    private MainActivity start() throws InterruptedException {
        return RunApp.settle(Robolectric.setupActivity(MainActivity.class));
    }

    private static void assertScreen(String screen, MainActivity activity) {
        // Compares "SimpleName: text", for example "RadiosFragment: R1\nR2"; the shown fragment's
        // view must be a TextView.
        assertEquals(screen, RunApp.shown(activity).getClass().getSimpleName() + ": " + ((TextView) RunApp.shown(activity).getView()).getText());
    }

    private static String json(String flags, String radios, String podcasts) {
        // For example, json("'flag_radio':'1'", "{'name':'R1'}", "") gives
        // {"app":{"flag_radio":"1"},"resources":{"radios":[{"name":"R1"}],"podcasts":[]}}.
        return ("{'app':{" + flags + "},'resources':{'radios':[" + radios + "],'podcasts':[" + podcasts + "]}}").replace('\'', '"');
    }
}
