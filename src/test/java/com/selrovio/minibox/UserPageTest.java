/*
 * setUp opens MainActivity on the third tab of its bottom bar, and both tests start from there.
 * One test checks the feedback AlertDialog and that its positive button closes it. The other
 * checks the two rows that start InventoryActivity, comparing the shown title and text with an
 * asset. main is built anew before each test, so no dialog or started intent carries over between
 * tests.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrovio.minibox.activity.InventoryActivity;
import com.selrovio.minibox.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** 我的: the feedback dialog and the two lists (SDKs sharing data, personal data collected). */
@RunWith(AppTestRunner.class)
public class UserPageTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // Storage is refused, and these screens still open without it.
        Host.storage(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        // Child 1 of the nav view is the row of tabs, and its child 2 is the third tab.
        LinearLayout bar = (LinearLayout) ((LinearLayout) main.findViewById(R.id.ama_nav_view)).getChildAt(1);
        bar.getChildAt(2).performClick();
        Host.idle();
    }

    @Test
    public void feedbackShowsDialog() {
        main.findViewById(R.id.fus_btn_issues).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("问题反馈", shadowOf(dialog).getTitle().toString());
        // Only the feedback address is checked, so other text in the message may change freely.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("feedback@mail.example"));
        // The positive button must close the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listsOpenInventoryWithTheirTexts() throws Exception {
        main.findViewById(R.id.fus_btn_share).performClick();
        // getNextStartedActivity removes the intent it returns, so the second row is checked
        // against its own intent.
        assertInventory(shadowOf(main).getNextStartedActivity(), "第三方SDK信息共享清单", "sdk_privacy.txt");
        main.findViewById(R.id.fus_btn_collect).performClick();
        assertInventory(shadowOf(main).getNextStartedActivity(), "个人信息收集清单", "user_privacy.txt");
    }

    private static void assertInventory(Intent intent, String title, String asset) throws Exception {
        assertEquals(InventoryActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent, so its text depends only on what the row
        // put in that intent.
        Activity inventory = Robolectric.buildActivity(InventoryActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) inventory.findViewById(R.id.ain_txt_title)).getText().toString());
        String text = ((TextView) inventory.findViewById(R.id.ain_privacy_content)).getText().toString();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8), text);
        }
        // The asset must open with the same title line that the screen shows.
        assertEquals(title, text.split("\n")[0].trim());
    }
}
