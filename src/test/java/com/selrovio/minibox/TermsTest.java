/*
 * Checks that each route to the terms opens TermsActivity with the expected title and the full
 * text of an asset. The first route is the two links inside the splash screen's consent dialog;
 * the second is the two rows on the third tab of MainActivity's bottom bar. tap sends a real
 * down-and-up touch at the pixel where a word is laid out, because a plain performClick on the
 * TextView would hit no particular span. assertTerms starts TermsActivity from the captured intent
 * and compares its text with the asset read from the app's assets.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrovio.minibox.activity.MainActivity;
import com.selrovio.minibox.activity.SplashActivity;
import com.selrovio.minibox.privacyview.TermsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Terms: the consent text's two links and 我的's two rows open TermsActivity with the matching text. */
@RunWith(AppTestRunner.class)
public class TermsTest {

    @Before
    public void setUp() {
        Host.storage(false);
    }

    @Test
    public void consentLinksOpenAgreementAndPolicy() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.idle();
        // The consent dialog is the latest dialog once the splash screen has settled.
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_tips);

        tap(tips, "用户协议");
        // getNextStartedActivity removes what it returns, so each check sees only the intent from
        // the tap just made.
        assertTerms(shadowOf(splash).getNextStartedActivity(), "用户协议", "user_agreement.txt");
        tap(tips, "隐私政策");
        assertTerms(shadowOf(splash).getNextStartedActivity(), "隐私政策", "privacy_policy.txt");
        // Reading the terms leaves the consent open.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void userRowsOpenAgreementAndPolicy() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        // Child 1 of the nav view is the row of tabs, and its child 2 is the third tab.
        LinearLayout bar = (LinearLayout) ((LinearLayout) main.findViewById(R.id.ama_nav_view)).getChildAt(1);
        bar.getChildAt(2).performClick();
        Host.idle();

        main.findViewById(R.id.fus_btn_privacy).performClick();
        assertTerms(shadowOf(main).getNextStartedActivity(), "隐私政策", "privacy_policy.txt");
        main.findViewById(R.id.fus_btn_pact).performClick();
        assertTerms(shadowOf(main).getNextStartedActivity(), "用户协议", "user_agreement.txt");
    }

    /** A finger tap on the word, as LinkMovementMethod receives it. */
    private static void tap(TextView view, String word) {
        // Aims at the middle character of the word so the tap falls inside the span and not on its
        // edge. For a four-character word that is the start index + 2.
        int offset = view.getText().toString().indexOf(word) + word.length() / 2;
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        // Layout coordinates become view coordinates by adding the total left padding and
        // subtracting the scroll.
        float x = layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft() - view.getScrollX();
        // y is the vertical middle of the word's line, shifted the same way.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop() - view.getScrollY();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // LinkMovementMethod clicks the span found at the ACTION_UP position. The ACTION_DOWN at
        // the same point comes first, as a real touch would.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle();
    }

    private static void assertTerms(Intent intent, String title, String asset) throws Exception {
        assertEquals(TermsActivity.class.getName(), intent.getComponent().getClassName());
        // The activity gets the captured intent, so which text it shows comes from that intent
        // alone.
        Activity terms = Robolectric.buildActivity(TermsActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) terms.findViewById(R.id.text_privacy_title)).getText().toString());
        String text = ((TextView) terms.findViewById(R.id.tv_content)).getText().toString();
        assertEquals(asset(asset), text);
        // The asset must begin with its own title line, so a swapped asset fails even if its text
        // is loaded correctly.
        assertEquals(title, text.split("\n")[0].trim());
    }

    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // The asset is decoded as UTF-8, the same as the comparison expects.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
