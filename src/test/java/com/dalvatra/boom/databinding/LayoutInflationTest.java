/*
 * Inflates every layout file of the module under Robolectric, first with the default resources and
 * then with the landscape qualifier. Each layout the generated DataBinderMapperImpl knows goes
 * through DataBindingUtil, and any other through a plain LayoutInflater. A second test binds the
 * clickListener variable of feed_type_view and checks that it lands on the item_back view. Both
 * inflate through a ContextThemeWrapper over R.style.CustomDialog, so the theme attributes the
 * layouts refer to resolve.
 */
package com.dalvatra.boom.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.DataBinderMapperImpl;
import com.dalvatra.boom.R;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    /** Every layout inflates, each binding layout through its binding class, in both orientations. */
    @Test
    public void everyLayoutInflatesInPortraitAndLandscape() throws Exception {
        inflateAll("layout/");
        // The qualifier stays for the rest of this test, so the same ids now resolve to their
        // landscape variants where such variants exist.
        RuntimeEnvironment.setQualifiers("+land");
        inflateAll("layout-land/");
    }

    /** The type list's title bar gets the click listener set through the generic setter. */
    @Test
    public void feedTypeViewTakesItsClickListenerById() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.CustomDialog));
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.feed_type_view, null, false);
        // setVariable answers true only when the binding declares that variable, and
        // executePendingBindings applies it now rather than on a later frame.
        assertTrue(binding.setVariable(BR.clickListener, (View.OnClickListener) v -> { }));
        binding.executePendingBindings();
        assertTrue(binding.getRoot().findViewById(R.id.item_back).hasOnClickListeners());
    }

    /**
     * tagPrefix only labels the failure messages; the lookup below always builds its tag from
     * "layout/".
     */
    private static void inflateAll(String tagPrefix) throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.CustomDialog));
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int bound = 0;
        // The SDK's own layouts (R.layout also holds the libraries' ones).
        for (File file : new File("src/main/res/layout").listFiles()) {
            // The file name without ".xml" must match an R.layout field, or getField throws and
            // the test fails.
            Field field = R.layout.class.getField(file.getName().replace(".xml", ""));
            int id = field.getInt(null);
            // A parent is passed so the root's layout params resolve against it; attachToRoot is
            // false, so nothing is added to it.
            FrameLayout parent = new FrameLayout(inflater.getContext());
            // The mapper answers 0 for a tag it does not know, so only layouts with a generated
            // binding class take the binding branch.
            boolean hasBinding = mapper.getLayoutId("layout/" + field.getName() + "_0") != 0;
            if (hasBinding) {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                assertNotNull(tagPrefix + field.getName(), binding);
                assertNotNull(binding.getRoot());
                bound++;
            } else {
                assertNotNull(tagPrefix + field.getName(), inflater.inflate(id, parent, false));
            }
        }
        // This is a floor on bound layouts, so a mapper that matched nothing fails here instead of
        // every layout quietly going through the plain inflater.
        assertTrue(bound >= 33);
    }
}
