/*
 * Drives MainActivity under Robolectric, where timers and posted tasks run only when pass advances
 * the main looper's clock. Each test starts from a fresh activity, built with language index 1 and
 * moved past its 5 s start timer. The helpers click views, press buttons on the latest
 * MaterialDialog, read visibility and text, and take the next started Intent, idling the looper
 * after each action so that dialogs and layer changes are in place before the asserts. The tests
 * check the menu buttons, the language layer, the upgrade and rating prompts, sharing and the back
 * key. Expected labels come from AllConstants tables indexed [language][entry].
 */
package com.elvemex.m6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every helper acts on this activity. A start whose result is not stored here is only read,
     * never clicked.
     */
    private MainActivity activity;

    @Before
    public void start() {
        // AllConstants is static, and one test switches it to 2, so it is reset before each build.
        // All the [1][…] lookups below expect index 1.
        AllConstants.detected_lang = 1;
        activity = startActivity();
    }

    private static MainActivity startActivity() {
        MainActivity started = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the start timer, after which the menu layer has replaced the logo layer.
        pass(5);
        return started;
    }

    private static void pass(int seconds) {
        // Runs every task that falls due within the given seconds. pass(0) runs only tasks that
        // are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        pass(0);
    }

    private boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MaterialDialog dialog() {
        // Robolectric returns the most recent dialog even after it has been dismissed, or null if
        // none has been shown in this test.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String content() {
        return dialog().getContentView().getText().toString();
    }

    private static void press(DialogAction button) {
        dialog().getActionButton(button).performClick();
        pass(0);
    }

    private void noNetwork() {
        // With no active network info, the activity takes the no-internet branches.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private Intent started() {
        // Each call takes one intent off the queue, so a second call sees the next one, or null
        // when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void back() {
        // Sends only ACTION_DOWN, which is enough for the activity to react.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pass(0);
    }

    /** After the loading layer and 10 s, the result shows 5 sets of 6 numbers in their colours. */
    private void assertResultAfterLoading() {
        assertTrue(visible(R.id.rl_loading));
        pass(10);
        assertFalse(visible(R.id.rl_loading));
        assertTrue(visible(R.id.ll_result) && visible(R.id.ll_result_list));
        assertFalse(visible(R.id.ll_mm));
        for (int set = 0; set < 5; set++) {
            Set<Integer> numbers = new HashSet<>();
            // Set n covers ball_no[6n .. 6n+5]; for example, set 2 covers balls 12 to 17.
            for (int i = set * 6; i < set * 6 + 6; i++) {
                Button ball = activity.findViewById(AllConstants.ball_no[i]);
                int number = Integer.parseInt(ball.getText().toString());
                assertTrue(number >= 1 && number <= 49);
                numbers.add(number);
                // ball_color is 0-based, so the number 49 reads entry 48. "r" maps to red, "b" to
                // blue, and anything else to green.
                String color = AllConstants.ball_color[number - 1];
                int expected = color.equals("r") ? R.drawable.redball_50x50
                        : color.equals("b") ? R.drawable.blueball_50x50 : R.drawable.greenball_50x50;
                assertEquals(expected, shadowOf(ball.getBackground()).getCreatedFromResId());
            }
            // Six distinct numbers means there are no repeats within a set, while the same number
            // may still appear in two different sets.
            assertEquals(6, numbers.size());
        }
    }

    @Test
    public void startShowsLabelledMenuAndCreatesPlayerRow() {
        assertTrue(visible(R.id.ll_mm));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_logo).getVisibility());
        assertFalse(visible(R.id.ll_result) || visible(R.id.ll_lang) || visible(R.id.rl_loading));
        assertEquals(AllConstants.btn_lbl[1][0], text(R.id.btn_mm1));
        assertEquals(AllConstants.btn_lbl[1][9], text(R.id.btn_mm6));
        assertEquals(AllConstants.btn_mm2_lbl[1][0], text(R.id.tv_btn_mm2_title));
        // The first start holds 5 taps. The rating test below counts up from this value.
        assertEquals(5, activity.tap_counter);
    }

    @Test
    public void lingqianShowsNoticeThenResult() {
        click(R.id.btn_mm1);
        assertTrue(content().contains(AllConstants.btn_lbl[1][0]));
        assertFalse(visible(R.id.rl_loading));
        press(DialogAction.POSITIVE);
        assertResultAfterLoading();
    }

    @Test
    public void zhugeChecksInputThenShowsResult() {
        click(R.id.btn_mm2);
        assertTrue(visible(R.id.ll_btn_mm2));
        EditText input = activity.findViewById(R.id.et_mm2);

        input.setText("我贏");
        // performClick fires even on a hidden button, so the too-short input still reaches its
        // dialog.
        assertFalse(visible(R.id.btn_mm2_submit));
        click(R.id.btn_mm2_submit);
        assertEquals(AllConstants.dialog_box_max3[1][1], content());
        press(DialogAction.POSITIVE);

        // Three UTF-16 units, but the Latin letter is refused with its own message.
        input.setText("我贏a");
        assertTrue(visible(R.id.btn_mm2_submit));
        click(R.id.btn_mm2_submit);
        assertEquals(AllConstants.dialog_box_content1[1][1], content());
        press(DialogAction.POSITIVE);

        // Only one UTF-16 unit at a time is counted, so an ideograph outside the BMP is not.
        input.setText("我贏\uD840\uDC00");
        // The string has length 4 in UTF-16 and still gets the too-short message.
        click(R.id.btn_mm2_submit);
        assertEquals(AllConstants.dialog_box_max3[1][1], content());
        press(DialogAction.POSITIVE);
        assertFalse(visible(R.id.rl_loading));

        input.setText("我贏錢");
        click(R.id.btn_mm2_submit);
        assertResultAfterLoading();
    }

    @Test
    public void wuxingDateLayerThenNoticeThenResult() {
        click(R.id.btn_mm3);
        assertTrue(visible(R.id.ll_btn_3));
        assertEquals(AllConstants.btn_mm3_lbl[1][0], text(R.id.tv_btn_mm3_title));
        click(R.id.btn_mm3_submit);
        assertTrue(content().contains("此預測法"));
        press(DialogAction.POSITIVE);
        assertResultAfterLoading();
    }

    @Test
    public void pastResultsAndRandomShowResultAfterLoading() {
        for (int id : new int[] { R.id.btn_mm4, R.id.btn_mm5 }) {
            // Returns to the menu first, so the second button is clicked from the same state as
            // the first.
            click(R.id.ib_home);
            click(id);
            // Neither button opens a notice dialog before loading.
            assertNull(dialog());
            assertResultAfterLoading();
        }
    }

    @Test
    public void ziweiOpensDateLayerAndBackReturnsToMenu() {
        click(R.id.btn_mm6);
        assertTrue(visible(R.id.ll_btn_3));
        assertFalse(visible(R.id.ll_mm));
        back();
        assertTrue(visible(R.id.ll_mm));
        assertFalse(visible(R.id.ll_btn_3));
        assertNull(dialog());
    }

    @Test
    public void upgradeOpensStorePageOrSaysNoInternet() {
        click(R.id.btn_mm7);
        assertEquals(AllConstants.dialog_box_upgrade[1][4], content());
        press(DialogAction.NEGATIVE);
        assertNull(started());

        click(R.id.btn_mm7);
        press(DialogAction.POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.elvemex.m6_full_version"), started().getData());

        // Where no app takes the market: link, the web page opens.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.elvemex.m6_full_version"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        click(R.id.btn_mm7);
        press(DialogAction.POSITIVE);
        assertEquals(web.getData(), started().getData());

        noNetwork();
        click(R.id.btn_mm7);
        press(DialogAction.POSITIVE);
        // With no network, the positive button shows the message and starts nothing.
        assertEquals(AllConstants.dialog_box_content[1][5], content());
        assertNull(started());
    }

    @Test
    public void languageButtonsRelabelScreensAndDialogs() {
        click(R.id.ib_settings);
        assertTrue(visible(R.id.ll_lang));
        assertFalse(visible(R.id.ll_mm));
        // Buttons map to indexes sc 0, tc 1, eng 2, the same order the rating test loops over.
        click(R.id.btn_lang_sc);
        assertTrue(visible(R.id.ll_mm));
        assertEquals(AllConstants.btn_lbl[0][0], text(R.id.btn_mm1));
        assertEquals(AllConstants.btn_lbl[0][6], text(R.id.tv_result));
        assertEquals(AllConstants.btn_mm2_lbl[0][0], text(R.id.tv_btn_mm2_title));
        // The upgrade dialog is built at click time, so it already uses the newly chosen language.
        click(R.id.btn_mm7);
        assertEquals(AllConstants.dialog_box_upgrade[0][4], content());
        assertTrue(content().contains("（3）"));
        press(DialogAction.NEGATIVE);

        click(R.id.ib_settings);
        click(R.id.btn_lang_tc);
        assertEquals(AllConstants.btn_lbl[1][0], text(R.id.btn_mm1));
        click(R.id.btn_mm1);
        assertTrue(content().startsWith(AllConstants.dialog_box_show_ad[1][3]));

        click(R.id.ib_settings);
        click(R.id.ib_home);
        assertTrue(visible(R.id.ll_mm));
        assertFalse(visible(R.id.ll_lang));
    }

    @Test
    public void shareTextSendsTheThirtyNumbers() {
        click(R.id.btn_mm5);
        pass(10);
        click(R.id.btn_share_txt);
        Intent sent = started();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        StringBuilder expected = new StringBuilder(AllConstants.btn_lbl[1][6] + "\n");
        for (int i = 0; i < 30; i++) {
            // A comma separates numbers and a newline follows every sixth, since (i + 1) % 6 == 0
            // at i = 5, 11, …; for example "3,8,15,22,40,47\n".
            expected.append(text(AllConstants.ball_no[i])).append((i + 1) % 6 == 0 ? "\n" : ",");
        }
        assertEquals(expected.toString(), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ratingPromptEvery29thTapUntilRated() {
        for (int tap = 0; tap < 24; tap++) {
            click(R.id.ib_home);
        }
        assertNull(dialog());
        // The count is stored on every tap and read back by a new start.
        assertEquals(29, startActivity().tap_counter);

        // The prompt appears when a tap begins at a multiple of 29; this tap takes the count from
        // 29 to 30.
        click(R.id.ib_home);
        assertEquals(AllConstants.tv_mm_rating_text[1][1], content());
        press(DialogAction.POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.elvemex.m6"), started().getData());

        // Taken before the restart so it can be compared after the 30 further taps.
        MaterialDialog rating = dialog();
        activity = startActivity();
        assertEquals(30, activity.tap_counter);
        // Going from 30 the count passes 58, where an unrated player would be prompted again.
        for (int tap = 0; tap < 30; tap++) {
            click(R.id.ib_home);
        }
        // No newer dialog appeared, so a rated player is no longer prompted.
        assertSame(rating, dialog());
    }

    @Test
    public void ratingNoThanksKeepsPromptingAndNoInternetInEveryLanguage() {
        activity.tap_counter = 29;
        click(R.id.ib_home);
        // The negative button starts nothing and sets no rated flag, so 58 prompts again.
        press(DialogAction.NEGATIVE);
        assertNull(started());
        activity.tap_counter = 58;
        click(R.id.ib_home);
        assertEquals(AllConstants.tv_mm_rating_text[1][1], content());

        noNetwork();
        int[] buttons = { R.id.btn_lang_sc, R.id.btn_lang_tc, R.id.btn_lang_eng };
        for (int lang = 0; lang < 3; lang++) {
            // performClick works while the language layer is hidden, so settings need not be
            // opened.
            click(buttons[lang]);
            activity.tap_counter = 29;
            click(R.id.ib_home);
            assertEquals(AllConstants.tv_mm_rating_text[lang][1], content());
            // With no network, the positive button gives the no-internet text in the same language
            // and marks nothing as rated.
            press(DialogAction.POSITIVE);
            assertEquals(AllConstants.dialog_box_content[lang][5], content());
            assertNull(started());
        }
        // Still unrated, so the prompt comes back.
        activity.tap_counter = 29;
        click(R.id.ib_home);
        assertEquals(AllConstants.tv_mm_rating_text[2][1], content());
    }

    @Test
    public void backReturnsToMenuThenAsksBeforeQuitting() {
        click(R.id.ib_settings);
        // From any other layer, back returns to the menu without a dialog. Only back from the menu
        // asks before quitting.
        back();
        assertTrue(visible(R.id.ll_mm));
        assertNull(dialog());

        back();
        assertEquals(AllConstants.dialog_main_exit[1][1], content());
        press(DialogAction.NEGATIVE);
        assertFalse(activity.isFinishing());
        back();
        press(DialogAction.POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hiddenSnapshotShareDisclaimerAndEnglish() {
        click(R.id.btn_mm5);
        pass(10);
        click(R.id.btn_share_img);
        // Robolectric records a permission request as a started intent with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both storage permissions granted, the same click sends the image instead.
        click(R.id.btn_share_img);
        Intent shared = started();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        Uri image = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content Uri under this authority.
        assertEquals("com.elvemex.m6.provider", image.getAuthority());

        click(R.id.btn_disclaim);
        assertEquals(AllConstants.disclaim[1][0], content());

        click(R.id.btn_lang_eng);
        // This is the only test that leaves the language at 2; start resets it before the next
        // test.
        assertEquals("Lingqian", text(R.id.btn_mm1));
        assertEquals(2, AllConstants.detected_lang);
    }
}
