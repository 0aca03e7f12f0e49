/*
 * Drives the SDK's feedback flow end to end through UnityHost: the player's taps and typing on the
 * SDK's views, a submit with pictures from Robolectric's gallery, and the answer sent back to the
 * game. The results are then checked against what BoomServerStandIn stored and received as
 * uploads. Every test begins with start, which builds the host, initialises the SDK with its UI
 * once per JVM and then resets the server, so the first post of a test is read back as feedback 1.
 * A submit always follows debounce, because the SDK drops one made within a second of the last,
 * and that time is carried across tests in lastSubmit.
 */
package com.dalvatra.boom.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalvatra.boom.adapter.FeedBackHistoryAdapter;
import com.dalvatra.boom.enums.FeedType;
import com.dalvatra.boom.host.UnityHost;
import com.dalvatra.boom.model.FeedbackDetailRes;
import com.dalvatra.boom.model.FeedbackHistoryRes;
import com.dalvatra.boom.model.FeedbackRequest;
import com.dalvatra.boom.model.ImageItemModel;
import com.dalvatra.boom.net.ApiEndpoint;
import com.dalvatra.boom.net.CommonResponse;
import com.dalvatra.boom.utils.ImageLoader;
import com.dalvatra.boom.viewmodel.FeedDetailViewModel;
import com.dalvatra.boom.viewmodel.FeedbackViewModel;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.log.Log4jConfigure;
import com.dalvatra.lib.net.NetClient;
import com.dalvatra.lib.net.model.ErrorModel;
import com.dalvatra.server.BoomServerStandIn;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback through the SDK's own screens (UnityBridge.feedBack after init with UI), and the rules
 * it rests on: counting uploads that fail, paging the history. The uploads go to the Qiniu part of
 * the server stand-in (qiniu.upHost).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    /**
     * Gives each test its own folder for the picture files, so newFile never meets a name left by
     * an earlier test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The player fills the view with a picture and submits: the picture and the log files go up,
     * the result reaches the game, and the history's detail shows the picture.
     */
    @Test
    public void submitReachesGame() throws Exception {
        UnityHost host = start();
        // The picture is put into the gallery before the view opens, so the picker finds it when
        // it queries.
        addPictures(host, 1);
        host.call("feedBack", "fb");
        host.tap("feed_category_group");
        // Row 1 of the type list is the type the result must carry as BUGREPORT below.
        host.tapRow("feed_type_list", 1, null);
        host.type("feed_comment_input", "闪退了，进不去游戏啊");
        host.type("feed_contact_input", "13800138000");
        // The add_pic child of the first slot opens the picker; row 0 of image_list then picks the
        // gallery picture.
        host.tapRow("pics_list", 0, "add_pic");
        host.tapRow("image_list", 0, null);
        host.tap("pick_confirm");
        // Without this wait, the commit could fall within a second of a submit from an earlier
        // test and be dropped.
        debounce();
        host.tap("feed_commit");
        // The uploads run on threads that settle does not watch, so this polls until the game has
        // an answer for "fb".
        assertTrue(host.waitUntil(() -> host.resultFor("fb") != null));

        JSONObject answer = new JSONObject(host.resultFor("fb"));
        assertEquals(0, answer.getInt("code"));
        JSONObject result = answer.getJSONObject("result");
        assertEquals(FeedType.BUGREPORT.getType(), result.getInt("issueType"));
        assertEquals("闪退了，进不去游戏啊", result.getString("issue"));
        // The title text is gone, which means the feedback view closed after the post.
        assertFalse(host.texts().contains("问题反馈"));
        FeedbackDetailRes stored = detail(host, 1);
        assertEquals("闪退了，进不去游戏啊", stored.getIssue());
        // Stripping everything up to "/files/" leaves the upload key, e.g.
        // ".../files/boom/image/x.png" becomes "boom/image/x.png".
        String key = stored.getScreenshots().get(0).replaceFirst(".*/files/", "");
        assertTrue(key.startsWith("boom/image/"));
        assertArrayEquals(PNG, BoomServerStandIn.uploadedFile(key));
        // The server keeps the log keys of feedback 1 as one comma-separated string; each must be
        // under boom/log/ and have been uploaded.
        for (String logKey : BoomServerStandIn.logFile(1).split(",")) {
            assertTrue(logKey.startsWith("boom/log/"));
            assertNotNull(BoomServerStandIn.uploadedFile(logKey));
        }

        host.call("feedBack", "fb2");
        host.tap("item_option");
        host.tapRow("history", 0, null);
        // The history detail reuses the pics_list id, and its first child is the picture slot; the
        // image loads on another thread, hence the wait.
        ImageView picture = (ImageView) ((RecyclerView) host.find("pics_list")).getChildAt(0);
        assertTrue(host.waitUntil(() -> picture.getDrawable() != null));
        // The next test brings a new Activity, while the SDK allows only one dialog of a kind per
        // process.
        host.closeDialogs();
    }

    /** Back asks first: cancel keeps the view, confirm gives up with ABORT_FEED_BACK. */
    @Test
    public void backAsksThenGivesUp() throws Exception {
        UnityHost host = start();
        host.call("feedBack", "fb");
        host.tap("item_back");
        assertTrue(host.texts().contains("确定放弃本次反馈吗？"));
        host.tap("btn_cancel");
        // Cancel sends nothing to the game, and the title is still shown, so the view stayed open.
        assertNull(host.resultFor("fb"));
        assertTrue(host.texts().contains("问题反馈"));

        host.tap("item_back");
        host.tap("btn_confirm");
        assertEquals(-6100, new JSONObject(host.resultFor("fb")).getInt("code"));
        assertFalse(host.texts().contains("问题反馈"));
    }

    /**
     * Every token and upload reply is counted, failed ones too, so the post goes on once all are
     * in, without the failed keys; a log file whose upload failed stays. Here the stand-in's clock
     * moves on two hours at each reading, so every token has expired when its upload comes, and
     * the stand-in refuses it.
     */
    @Test
    public void failedUploadsStillPost() throws Exception {
        UnityHost host = start();
        // This is the SDK's log folder, read from its Log4j configuration.
        File logs = new File(Log4jConfigure.logConfigurator.getFileFolder());
        // An extra log file makes the upload count more than one and lets the test check that a
        // file whose upload failed is kept.
        Files.write(new File(logs, "log.1").toPath(), "older lines".getBytes(StandardCharsets.UTF_8));
        // The count includes log.1, and it is the number of log uploads the SDK is expected to
        // report.
        int logCount = logs.listFiles().length;
        FeedbackViewModel model = new FeedbackViewModel();
        // The empty slot comes first and the pictures are inserted before it, the order the picker
        // leaves.
        model.addImageSlot();
        model.getImages().addAll(0, addPictures(host, 2));
        model.getFeedType().set(FeedType.PERFORMANCE);
        model.getComment().set("打开商城时游戏就闪退了");
        model.getContact().set("13800138000");
        List<Boolean> results = new ArrayList<>();
        Instant start = Instant.now();
        // A one-element array because the anonymous Clock can only change state that is held in a
        // final reference.
        long[] readings = {0};
        BoomServerStandIn.setClock(new Clock() {
            @Override
            public ZoneId getZone() {
                return ZoneOffset.UTC;
            }

            @Override
            public Clock withZone(ZoneId zone) {
                return this;
            }

            @Override
            public Instant instant() {
                // Each reading moves two hours on: start, start+2h, start+4h, and so on, so a
                // token issued at one reading has expired by the next.
                return start.plus(Duration.ofHours(2 * readings[0]++));
            }
        });
        debounce();
        // The callback is a Kotlin function, so it returns Unit.INSTANCE; it receives whether the
        // post went through.
        model.submit(new View(host.activity), ok -> {
            results.add(ok);
            return Unit.INSTANCE;
        });
        assertTrue(host.waitUntil(() -> !results.isEmpty()));
        // Lets the remaining work after the callback, such as log writes and cleanup, finish
        // before the checks.
        host.settle();

        // Exactly one callback, and it reports success although every upload failed.
        assertEquals(List.of(true), results);
        // Flushes buffered log lines so the file read next holds them.
        ILogger.forceFlushToFile();
        String log = new String(Files.readAllBytes(new File(logs, "log").toPath()), StandardCharsets.UTF_8);
        // The expected and actual counts match, because failed replies are counted too.
        assertTrue(log.contains("start upload images, expected: 2 actual: 2"));
        assertTrue(log.contains("start upload logs, expected: " + logCount + " actual: " + logCount));
        assertTrue(new File(logs, "log.1").exists());
        // The failed picture keys were left out of the post, and so were the log keys.
        assertTrue(detail(host, 1).getScreenshots().isEmpty());
        assertEquals("", BoomServerStandIn.logFile(1));
        // reply answers false because there is no feedback 2, so the post went out only once.
        assertFalse("posted once", BoomServerStandIn.reply(2, "客服", "回复"));
    }

    /**
     * The history lists the player's feedback newest first, 20 a page, "load more" while a page is
     * full; a row opens its detail with the pictures and support's reply card.
     */
    @Test
    public void historyPagesAndDetail() {
        UnityHost host = start();
        // 21 posts fill one 20-row page and leave one row for the next.
        for (int i = 1; i <= 21; i++) {
            FeedbackRequest request = new FeedbackRequest("13800138000", "第" + i + "条反馈，内容够十个字", 1_700_000_000_000L, 6);
            // Only feedback 1 carries two screenshots; the detail check at row 20 counts them.
            if (i == 1) {
                request.getScreenshots().add("boom/image/a.png");
                request.getScreenshots().add("boom/image/b.png");
            }
            // Posts straight through NetClient, past the views and the submit debounce; the reply
            // object is ignored.
            NetClient.INSTANCE.requestWithBody(ApiEndpoint.FEEDBACK, request, new Ignored<Long>() { });
            // Settling after each post makes the server receive them in order, so ids run from 1
            // to 21.
            host.settle();
        }
        // Only feedback 21 gets a reply; feedback 1 keeps none, which is the "no reply yet" text
        // checked at row 20.
        BoomServerStandIn.reply(21, "客服小美", "已为您处理");

        host.call("feedBack", "fb");
        host.tap("item_option");
        assertEquals(List.of(21L, 20L), ids(host).subList(0, 2));
        // The first page holds 20 rows, and a full page shows load more.
        assertEquals(20, ids(host).size());
        assertTrue(host.find("history_load_more_group").isShown());
        host.tap("history_load_more_group");
        assertEquals(21, ids(host).size());
        // The second page holds only feedback 1, a page of one, so load more hides.
        assertEquals(1L, (long) ids(host).get(20));
        assertFalse(host.find("history_load_more_group").isShown());

        host.tapRow("history", 0, null);
        assertTrue(host.texts().containsAll(List.of("客服小美", "已为您处理", "第21条反馈，内容够十个字")));
        host.tap("item_back");
        // Row 20 is now feedback 1.
        host.tapRow("history", 20, null);
        assertTrue(host.texts().contains("客服暂未回复，请耐心等待"));
        assertEquals(2, ((RecyclerView) host.find("pics_list")).getAdapter().getItemCount());
        host.tap("item_back");
        // Backs out of the detail, the history and the feedback view; the last back asks, and
        // confirm closes it.
        host.tap("item_back");
        host.tap("item_back");
        host.tap("btn_confirm");
    }

    /**
     * Resetting the server after init clears what earlier tests and the init itself left there.
     */
    private static UnityHost start() {
        UnityHost host = new UnityHost();
        host.initUi();
        BoomServerStandIn.reset();
        return host;
    }

    /** A small orange PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP438UARwzEcQCO4hiRECAqtwAAAABJRU5ErkJggg==");

    /** Pictures the player took (PNG), in the gallery, as the picker reads them. */
    private List<ImageItemModel> addPictures(UnityHost host, int count) throws IOException {
        // Without these grants the SDK cannot read the gallery.
        host.grant("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        for (int i = 0; i < count; i++) {
            File shot = folder.newFile("shot" + i + ".png");
            Files.write(shot.toPath(), PNG);
            host.addToGallery(shot.getPath());
        }
        // Same projection and order as ImageLoader uses, so the models equal the ones the picker
        // would hand over.
        try (Cursor cursor = host.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ImageLoader.Companion.getIMAGE_PROJECTION(), null, null, "date_added DESC")) {
            return ImageLoader.Companion.parse(cursor);
        }
    }

    /**
     * Loads a feedback's detail through the view model and returns it, or null if the callback did
     * not run before settle returned.
     */
    private static FeedbackDetailRes detail(UnityHost host, long feedbackId) {
        // A one-element array so the callback can store its result.
        FeedbackDetailRes[] detail = new FeedbackDetailRes[1];
        new FeedDetailViewModel().loadFeedbackDetail(feedbackId, d -> {
            detail[0] = d;
            return Unit.INSTANCE;
        });
        host.settle();
        return detail[0];
    }

    /**
     * Reads the adapter's data, not the rows on screen, so off-screen rows count too.
     */
    private static List<Long> ids(UnityHost host) {
        List<Long> ids = new ArrayList<>();
        RecyclerView list = (RecyclerView) host.find("history");
        for (FeedbackHistoryRes row : ((FeedBackHistoryAdapter) list.getAdapter()).getDataList()) {
            ids.add(row.getFeedbackId());
        }
        return ids;
    }

    /** The device's clock when the last submit went through. */
    private static long lastSubmit;

    /**
     * The SDK drops a submit within a second (of the device's clock) of the last one in the
     * process; each test's clock starts afresh, so this one goes on from the last submit's.
     */
    static void debounce() {
        // Example: clock 5000, lastSubmit 8000 gives at = 9050, so the looper runs 4050 ms ahead;
        // the extra 50 ms keeps clear of the one-second edge.
        long at = Math.max(SystemClock.elapsedRealtime(), lastSubmit) + 1050;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(at - SystemClock.elapsedRealtime()));
        lastSubmit = at;
    }

    /** A response nobody reads: the feedback a player sent earlier is only data here. */
    private abstract static class Ignored<T> extends CommonResponse<T> {
        @Override
        public void onFailed(ErrorModel errorModel, Throwable throwable) {
        }
    }
}
