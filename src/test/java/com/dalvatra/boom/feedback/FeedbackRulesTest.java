/*
 * Checks the feedback rules that work without an initialised SDK. A feedBack call then only
 * toasts, and the view model's submit refuses, one missing field at a time. The picture list,
 * driven through ImageSelectListener, keeps one empty slot behind the pictures. Each submit
 * follows FeedbackJobTest.debounce, since the SDK's one-second submit debounce is kept for the
 * whole process.
 */
package com.dalvatra.boom.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.dalvatra.boom.enums.BoomMime;
import com.dalvatra.boom.enums.FeedType;
import com.dalvatra.boom.enums.OperationEvent;
import com.dalvatra.boom.host.UnityHost;
import com.dalvatra.boom.model.ImageItemModel;
import com.dalvatra.boom.viewmodel.FeedbackViewModel;
import com.dalvatra.boom.viewmodel.ImageSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules under the feedback view that need no init: feedBack before init, the submit checks,
 * the picture slots. The SDK is never initialised in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRulesTest {

    @Test
    public void beforeInitOnlyToasts() {
        // Only the constructor runs; neither initUi nor initNoUi is called.
        UnityHost host = new UnityHost();
        host.call("feedBack", "fb");
        assertEquals(List.of("未初始化，请先初始化"), host.toast());
        // No answer reaches the game, and no view opens.
        assertNull(host.resultFor("fb"));
        assertFalse(host.texts().contains("问题反馈"));
    }

    /** Each missing piece toasts and ends the submit before anything is sent. */
    @Test
    public void submitChecks() {
        UnityHost host = new UnityHost();
        FeedbackViewModel model = new FeedbackViewModel();
        List<Boolean> results = new ArrayList<>();
        View root = new View(host.activity);

        // Nothing is set, so the type check comes first.
        submitAfterDebounce(host, model, root, results);
        assertEquals(List.of("请选择问题类型"), host.toast());

        model.getFeedType().set(FeedType.ACCOUNT);
        model.getComment().set("收不到验证码收不到"); // nine characters
        submitAfterDebounce(host, model, root, results);
        assertEquals(List.of("问题描述不低于10个字"), host.toast());

        model.getComment().set("收不到验证码收不到码"); // ten: enough
        submitAfterDebounce(host, model, root, results);
        // The comment is long enough, so the next refusal is the missing contact.
        assertEquals(List.of("请输入联系方式"), host.toast());
        // One false callback for each refused submit, and nothing else.
        assertEquals(List.of(false, false, false), results);
    }

    /**
     * One empty slot trails the pictures while there are fewer than six; picking up to six drops
     * it, and removing one brings it back.
     */
    @Test
    public void pictureSlots() {
        FeedbackViewModel model = new FeedbackViewModel();
        // The list starts with one empty slot, the "" path in the checks.
        model.addImageSlot();

        // Two picked (picture-0, picture-1) and the slot; removing index 0 leaves picture-1 and
        // the slot.
        pick(model, 2);
        model.removeImage(0);
        assertEquals(List.of("picture-1", ""), paths(model));

        // Five more make six pictures, so the slot is dropped.
        pick(model, 5);
        assertEquals(List.of("picture-1", "picture-0", "picture-1", "picture-2", "picture-3", "picture-4"),
                paths(model));
        model.removeImage(2);
        // Removing index 2 leaves five pictures, so the empty slot comes back at the end.
        assertEquals(List.of("picture-1", "picture-0", "picture-2", "picture-3", "picture-4", ""), paths(model));
    }

    private static void submitAfterDebounce(UnityHost host, FeedbackViewModel model, View root,
            List<Boolean> results) {
        // Without this, the second and third submits would land within a second of the first and
        // be dropped before their checks.
        FeedbackJobTest.debounce();
        model.submit(root, ok -> {
            results.add(ok);
            return Unit.INSTANCE;
        });
        host.settle();
    }

    /** The picker's answer with count pictures, as ImagePickerView reports it. */
    private static void pick(FeedbackViewModel model, int count) {
        List<ImageItemModel> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            picked.add(new ImageItemModel(i + 1, "picture", 1000, "picture-" + i, 100, 100, BoomMime.PNG));
        }
        new ImageSelectListener(model, () -> Unit.INSTANCE).onOperationEvent(OperationEvent.SELECT_FEED_IMAGE,
                Collections.singletonMap("selected-images", picked));
    }

    /**
     * The empty slot reads as "", the slot's file path.
     */
    private static List<String> paths(FeedbackViewModel model) {
        List<String> paths = new ArrayList<>();
        for (ImageItemModel image : model.getImages()) {
            paths.add(image.getFilePath());
        }
        return paths;
    }
}
