/*
 * Tests the main screen's tab bar, its back key with the exit dialog, and the once-a-day
 * interstitial. setUp puts a recording subclass into DaStar's static instance field and tearDown
 * clears it, so requests are counted per test and the recorder does not outlive the test. Timing
 * checks run on the main looper's clock via idleFor, so the one-second exit delay is measured
 * exactly without real waiting. The daily check rests on the sp_ad_date preference compared with
 * today's date.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hhw.da.core.DaStar;
import com.selrovio.minibox.activity.MainActivity;
import com.selrovio.minibox.fragment.ScanFragment;
import com.selrovio.minibox.fragment.ToolsFragment;
import com.selrovio.minibox.fragment.UserFragment;
import com.selrovio.minibox.privacyview.ExitDialog;
import com.selrovio.minibox.privacyview.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Main screen: the three tabs, back with its exit dialog, the once-a-day interstitial. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {

    /** Records the interstitial requests and whether an exit dialog was already up at each. */
    private static class Ads extends DaStar {
        int asked;
        boolean dialogBefore;

        @Override
        public void getDaCpAd(Activity activity) {
            // Counts each request made to this instance.
            asked++;
            Dialog latest = ShadowDialog.getLatestDialog();
            // OR-ed in, so once any request finds the exit dialog already showing, this stays true
            // for the rest of the test.
            dialogBefore |= latest instanceof ExitDialog && latest.isShowing();
        }
    }

    private Ads ads;

    @Before
    public void setUp() {
        Host.storage(false);
        ads = new Ads();
        ReflectionHelpers.setStaticField(DaStar.class, "instance", ads);
    }

    @After
    public void tearDown() {
        // Cleared so no later test reaches this test's recorder through the static field.
        ReflectionHelpers.setStaticField(DaStar.class, "instance", null);
    }

    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what startup posted to the main looper before the test looks at the screen.
        Host.idle();
        return main;
    }

    @Test
    public void tapShowsThatTabsPageIconAndColour() {
        MainActivity main = start();
        // The tabs sit in the nav view's second child; each tab holds its icon at child 0 and its
        // label at child 1.
        LinearLayout bar = (LinearLayout) ((LinearLayout) main.findViewById(R.id.ama_nav_view)).getChildAt(1);
        Class<?>[] pages = {ScanFragment.class, ToolsFragment.class, UserFragment.class};
        int[] selected = {R.drawable.ic_scan_sel, R.drawable.ic_tools_sel, R.drawable.ic_user_sel};
        int[] normal = {R.drawable.ic_scan_nor, R.drawable.ic_tools_nor, R.drawable.ic_user_nor};
        String[] labels = {"扫描", "工具", "我的"};
        // Visits every tab and also switches between them in different directions, ending on 我的,
        // whose page must be the visible one afterwards.
        for (int tap : new int[]{2, 1, 0, 2}) {
            bar.getChildAt(tap).performClick();
            Host.idle();
            List<Fragment> shown = main.getSupportFragmentManager().getFragments();
            for (Fragment page : shown) {
                // Every fragment added so far is checked: only the one for the tapped tab may be
                // visible.
                assertEquals(page.getClass() == pages[tap], page.isVisible());
            }
            for (int i = 0; i < 3; i++) {
                LinearLayout tab = (LinearLayout) bar.getChildAt(i);
                TextView label = (TextView) tab.getChildAt(1);
                assertEquals(labels[i], label.getText().toString());
                assertEquals(Color.parseColor(i == tap ? "#7de2fc" : "#bfbfbf"), label.getCurrentTextColor());
                // The resource the drawable was created from tells the selected and normal icons
                // apart.
                int icon = shadowOf(((ImageView) tab.getChildAt(0)).getDrawable()).getCreatedFromResId();
                assertEquals(i == tap ? selected[i] : normal[i], icon);
            }
        }
        assertTrue(main.findViewById(R.id.fus_btn_pact).isShown());
        assertFalse(main.findViewById(R.id.fsc_scan_doc).isShown());
    }

    @Test
    public void backAsksAdThenExitDialogWhoseExitIsEnabledAfterOneSecond() {
        MainActivity main = start();
        // start() may already have asked for the daily ad, so the count is taken relative to this.
        int before = ads.asked;

        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(before + 1, ads.asked);
        // False means the ad was requested before the exit dialog was showing.
        assertFalse(ads.dialogBefore);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        assertFalse(dialog.findViewById(R.id.btn_exit).isEnabled());
        // At 999 ms the exit button is still disabled and one more millisecond enables it, pinning
        // the delay at exactly one second from the dialog's showing.
        shadowOf(Looper.getMainLooper()).idleFor(999, TimeUnit.MILLISECONDS);
        assertFalse(dialog.findViewById(R.id.btn_exit).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertTrue(dialog.findViewById(R.id.btn_exit).isEnabled());

        // The other button closes only the dialog.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog again = ShadowDialog.getLatestDialog();
        // A new dialog starts its own one-second wait before its exit button works.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        again.findViewById(R.id.btn_exit).performClick();
        assertFalse(again.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void dailyAdOnlyOnFirstStartOfTheDay() {
        // Same pattern as the stored date, so the comparison below is string equality.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        start();
        assertEquals(1, ads.asked);
        assertEquals(today, SPUtil.get(RuntimeEnvironment.getApplication(), "sp_ad_date", ""));

        // A second start on the same day finds today's date stored and asks for nothing.
        start();
        assertEquals(1, ads.asked);

        // A later day: the stored date is an earlier one.
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_ad_date", "2000-01-01");
        start();
        // The stored date differed from today, so one more request was made and the date
        // rewritten.
        assertEquals(2, ads.asked);
        assertEquals(today, SPUtil.get(RuntimeEnvironment.getApplication(), "sp_ad_date", ""));
    }
}
