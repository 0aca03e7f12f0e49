/*
 * Checks the SDK's skins. registerTheme picks a built-in skin and setSkinJson overrides some of
 * its fields. The results are read both from a drawn login dialog and from the BoomSkinConfig
 * singleton. Colours are checked by drawing a view into a bitmap and reading one pixel, so a
 * background or tint must actually render. UI init runs before each test; the skin singleton keeps
 * its values from call to call.
 */
package com.dalvatra.boom.cashier;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.databinding.BindingAdapters;
import com.dalvatra.boom.host.UnityHost;
import com.dalvatra.boom.library.BoomSkinConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The SDK's skins (registerTheme, setSkinJson) on its dialogs, the SDK's UI started once for the JVM. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkinTest {

    private CashierSteps steps;
    private UnityHost host;

    @Before
    public void start() {
        // No login here; only the host and the debounced loginView are used.
        steps = new CashierSteps();
        host = steps.host;
        host.initUi();
    }

    @After
    public void end() {
        steps.end();
    }

    @Test
    public void theChosenSkinShowsOnTheNextDialog() throws Exception {
        // Theme 1 is chosen before the dialog opens, since the skin shows on the next dialog.
        host.call("registerTheme", "1");
        steps.loginView("l1");
        host.type("et_phone_number", "13800138000");
        host.tap("cb_user_agreement");
        Button button = (Button) host.find("btn_verification_code");
        // black and gold: the main colour, the confirm text's, the check box's; the skin's font
        assertEquals(0xFF393B40, pixel(button, 6, button.getHeight() / 2));
        assertEquals(0xFFFFE4B7, button.getCurrentTextColor());
        assertEquals(0xFF393B40, pixel(host.find("cb_user_agreement"), 8, host.find("cb_user_agreement").getHeight() / 2));
        assertEquals(ResourcesCompat.getFont(host.activity, R.font.fzzchjw_1), button.getTypeface());

        host.call("setSkinJson", "{\"JMBRNButtonBackgroundColor\":\"#FF2E7D32\",\"JMBRNButtonConfirmTitleColor\":\"#FFFFEB3B\","
                + "\"JMBRNWindowCheckboxSelectedTintColor\":\"#FF6A1B9A\"}");
        // Closed and opened again because the new skin shows only on the next dialog.
        host.tap("close");
        // A new id; loginView waits out the two seconds since l1 if needed.
        steps.loginView("l2");
        host.type("et_phone_number", "13800138000");
        host.tap("cb_user_agreement");
        button = (Button) host.find("btn_verification_code");
        assertEquals(0xFF2E7D32, pixel(button, 6, button.getHeight() / 2));
        assertEquals(0xFFFFEB3B, button.getCurrentTextColor());
        assertEquals(0xFF6A1B9A, pixel(host.find("cb_user_agreement"), 8, host.find("cb_user_agreement").getHeight() / 2));
    }

    @Test
    public void aSkinJsonAppliesItsFieldsUntilABadOne() {
        BoomSkinConfig skin = BoomSkinConfig.Companion.getInstance();
        host.call("registerTheme", "2");
        assertEquals(Color.parseColor("#1BA8E8"), skin.getDialogMainColor());
        // an unknown theme id gives the purple skin
        host.call("registerTheme", "9");
        assertEquals(Color.parseColor("#6074FF"), skin.getDialogMainColor());
        // Remembered so the check below can show an unknown font name changes nothing.
        int font = skin.getDialogTitleFont();

        // The cancel colour cannot be parsed: the main colour before it is applied, the cancel
        // colour keeps its default and the confirm colour after it is not applied.
        host.call("setSkinJson", "{\"JMBRNButtonBackgroundColor\":\"#FF112233\",\"JMBRNButtonCancelTitleColor\":\"dark red\","
                + "\"JMBRNButtonConfirmTitleColor\":\"#FF445566\"}");
        assertEquals(0xFF112233, skin.getDialogMainColor());
        assertEquals(Color.parseColor("#666666"), skin.getDialogCancelTextColor());
        assertEquals(Color.WHITE, skin.getDialogConfirmTextColor());

        // a partial JSON keeps the rest; an unknown font keeps the font
        host.call("setSkinJson", "{\"JMBRNWindowGuestIconTintColor\":\"#FF0000FF\",\"JMBRNWindowTitleFont\":\"no_such_font\"}");
        assertEquals(0xFF0000FF, skin.getDialogGuestIconColor());
        // A field this JSON leaves out keeps the value the last JSON set.
        assertEquals(0xFF112233, skin.getDialogMainColor());
        assertEquals(font, skin.getDialogTitleFont());
    }

    /** An icon colour flag tints the text's compound icon on its side, the top one too. */
    @Test
    public void anIconColourFlagTintsTheTopIcon() {
        TextView text = new TextView(host.activity);
        Bitmap white = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        BitmapDrawable icon = new BitmapDrawable(host.activity.getResources(), white);
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(null, icon, null, null);
        // Only the second flag is true, matching the top slot the icon was set in.
        BindingAdapters.setCustomIconColors(text, false, true, false, false, 0xFF2E7D32);
        Bitmap drawn = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The drawable itself is drawn, so the pixel shows the tint on the icon, not on the text.
        icon.draw(new Canvas(drawn));
        assertEquals(0xFF2E7D32, drawn.getPixel(1, 1));
    }

    /** The colour the view draws at (x, y). */
    private static int pixel(View view, int x, int y) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
