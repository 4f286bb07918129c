/*
 * Robolectric tests for the Me tab of MainActivity, MyInformationActivity,
 * EditMyInformationActivity and PasswordSetAcivity, driven by clicks. openMe can log in first,
 * then starts MainActivity, switches to the Me tab and returns the tab's view. tap clicks a view
 * and returns the intent of the activity the click started, or null if none. The tests then check
 * texts, images, visibility, toasts, SPUtils values and server.calls, the list of request names
 * the fake server has received. Screens opened from a tap are built by passing that intent to
 * Robolectric, so they get exactly the extras the previous screen put in.
 */
package com.pridavio.drawingdub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pridavio.drawingdub.activity.AchievementActivity;
import com.pridavio.drawingdub.activity.CollectActivity;
import com.pridavio.drawingdub.activity.EditMyInformationActivity;
import com.pridavio.drawingdub.activity.HistoricalPerspectiveActivity;
import com.pridavio.drawingdub.activity.LoginActivity;
import com.pridavio.drawingdub.activity.MainActivity;
import com.pridavio.drawingdub.activity.MyDubActivity;
import com.pridavio.drawingdub.activity.MyInformationActivity;
import com.pridavio.drawingdub.activity.PasswordSetAcivity;
import com.pridavio.drawingdub.fragment.MeFragment;
import com.pridavio.drawingdub.tools.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The Me tab, my information with its edit screen, and the password screen. */
public class MeTest extends AppTest {

    /** MainActivity's Me tab, with the profile loaded when a uid is given. */
    static View openMe(String uid) {
        // The uid must be stored before MainActivity is created; with a null uid the tab stays in
        // its logged-out state, which the first test checks.
        if (uid != null) {
            login(uid);
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_me).performClick();
        // Runs the main-looper work posted by the tab click, so the fragment transaction has
        // committed before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is the second fragment the manager holds; the assertion on the next line fails
        // if the Me tab is not at that position.
        Fragment fragment = main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(fragment instanceof MeFragment);
        View me = fragment.getView();
        if (uid != null) {
            // The profile arrives asynchronously, so this polls until the username is filled;
            // without the wait, the profile assertions would race the request.
            waitUntil(() -> text(me, R.id.tv_username).length() > 0);
        }
        return me;
    }

    /** Taps the view and returns the activity it starts (debouncing re-enabled first). */
    static Intent tap(View root, int id) {
        // getNextStartedActivity consumes the intent it returns, so each tap sees only what its
        // own click started, and null when the click started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        // The cast requires the root view's context to be the hosting Activity, which holds for
        // fragment and activity content views here.
        return shadowOf((Activity) root.getContext()).getNextStartedActivity();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Compares class names only; a null intent, from a click that opened nothing, throws here
     * instead of failing the assertion.
     */
    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static int image(View root, int id) {
        // getCreatedFromResId gives the drawable resource the image was loaded from, so it can be
        // compared with R.drawable constants.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loggedOutShowsLoginPromptAndEntriesAskForLogin() {
        View me = openMe(null);
        assertEquals("立即登录", text(me, R.id.tv_username));
        assertEquals(View.GONE, me.findViewById(R.id.rl_rank).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.ll_log_out).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.iv_rank).getVisibility());
        // While logged out, the collection entry opens LoginActivity and finishes MainActivity
        // instead of opening the collection.
        assertOpens(LoginActivity.class, tap(me, R.id.ll_shoucang));
        assertTrue(((Activity) me.getContext()).isFinishing());
        // Without a uid, the profile request "selectuser" is never sent.
        assertFalse(server.calls.contains("selectuser"));
    }

    @Test
    public void loggedInShowsProfileGradeCompletenessAndReading() {
        View me = openMe("2");
        assertEquals("朵朵", text(me, R.id.tv_username));
        assertEquals("我喜欢听故事", text(me, R.id.tv_signature));
        assertEquals(R.drawable.img_grade1, image(me, R.id.iv_rank));
        assertEquals(R.drawable.img_grade_text1, image(me, R.id.iv_text_rank));
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_rank).getVisibility());
        // User 2 has an incomplete profile, so the completeness row is visible; user 3 below has
        // it hidden.
        assertEquals("资料完成度 67%", text(me, R.id.tv_progress));
        assertEquals("5分钟", text(me, R.id.tv_today_read_m));
        assertEquals("8小时", text(me, R.id.tv_addup_read_h));
        assertEquals("3本", text(me, R.id.tv_mark_read));
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_log_out).getVisibility());

        View full = openMe("3");
        assertEquals(R.drawable.img_grade3, image(full, R.id.iv_rank));
        assertEquals(View.GONE, full.findViewById(R.id.rl_rank).getVisibility());
        // isShown is false when the view or any ancestor is not visible, so this holds whether the
        // figures or their container are hidden.
        for (int figure : new int[]{R.id.tv_today_read_m, R.id.tv_addup_read_h, R.id.tv_mark_read}) {
            assertFalse(full.findViewById(figure).isShown());
        }
    }

    @Test
    public void entriesOpenTheirScreens() {
        // Each tap consumes its own intent, so the entries can be checked in any order; three
        // different views lead to MyInformationActivity.
        View me = openMe("1");
        assertOpens(MyInformationActivity.class, tap(me, R.id.rl_my_information));
        assertOpens(MyInformationActivity.class, tap(me, R.id.iv_imghead));
        assertOpens(MyInformationActivity.class, tap(me, R.id.ll_grmb));
        assertOpens(CollectActivity.class, tap(me, R.id.ll_shoucang));
        assertOpens(HistoricalPerspectiveActivity.class, tap(me, R.id.ll_lishi));
        assertOpens(MyDubActivity.class, tap(me, R.id.ll_peiyin));
        Intent achievement = tap(me, R.id.ll_chengjiu);
        assertOpens(AchievementActivity.class, achievement);
        // The accumulated reading value is passed as the string "60", not as a number, together
        // with a true "rank" flag.
        assertEquals("60", achievement.getStringExtra("leijiyuedu"));
        assertTrue(achievement.getBooleanExtra("rank", false));
    }

    @Test
    public void achievementsOpenNothingWhenTheProfileFailedToLoad() {
        // With uid 99 the profile request fails; the password-row test below shows the 用户不存在 toast
        // for the same uid.
        login("99");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_me).performClick();
        // Waits until the request was sent and the loading dialog is closed; getLatestDialog
        // assumes a dialog was shown.
        waitUntil(() -> server.calls.contains("selectuser") && !ShadowDialog.getLatestDialog().isShowing());
        // Null means the achievement entry starts nothing while no profile has loaded.
        assertNull(tap(main.findViewById(android.R.id.content), R.id.ll_chengjiu));
    }

    @Test
    public void logoutAsksThenClearsStoredValuesAndOpensLogin() {
        View me = openMe("1");
        // A second stored value, to show that logout clears more than the uid.
        SPUtils.put("searchWord", "小猪");
        // Tapping logout starts no activity; it only shows a confirm dialog.
        assertEquals(null, tap(me, R.id.ll_log_out));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog uses its own layout, so its buttons are found through the window, not through
        // AlertDialog.getButton.
        dialog.getWindow().findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", SPUtils.get("uid", ""));

        tap(me, R.id.ll_log_out);
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_ok).performClick();
        // After the confirm, both keys read back as the empty default.
        assertEquals("", SPUtils.get("uid", ""));
        assertEquals("", SPUtils.get("searchWord", ""));
        Activity main = (Activity) me.getContext();
        assertTrue(main.isFinishing());
        assertOpens(LoginActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void myInformationShowsMaskedPhoneAndEditSavesOnReturn() {
        Intent open = tap(openMe("1"), R.id.rl_my_information);
        ActivityController<MyInformationActivity> info = Robolectric.buildActivity(MyInformationActivity.class, open).setup();
        View screen = info.get().findViewById(android.R.id.content);
        waitUntil(() -> text(screen, R.id.tv_tel).length() > 0);
        // The middle four digits are masked: 13812345678 shows as 138****5678.
        assertEquals("138****5678", text(screen, R.id.tv_tel));
        assertEquals("男", text(screen, R.id.tv_sex));
        // The password row passes the unmasked number on.
        assertEquals("13812345678", tap(screen, R.id.ll_to_password_set).getStringExtra("phoneNumber"));

        Intent edit = tap(screen, R.id.btn_edit_data);
        assertOpens(EditMyInformationActivity.class, edit);
        // Pausing and stopping the info screen mimics it going into the background while the
        // editor is on top.
        info.pause().stop();
        EditMyInformationActivity editor = Robolectric.buildActivity(EditMyInformationActivity.class, edit).setup().get();
        EditText name = editor.findViewById(R.id.et_username);
        // The editor fills its fields from an asynchronous request, so the name is read only once
        // it has text.
        waitUntil(() -> name.length() > 0);
        assertEquals("小明", name.getText().toString());
        name.setText("大明");
        editor.findViewById(R.id.rb_woman).performClick();
        editor.findViewById(R.id.btn_save).performClick();
        waitUntil(editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Bringing the info screen back must reload the profile; the wait passes only when the
        // edited name 大明 appears.
        info.restart().start().resume();
        waitUntil(() -> text(screen, R.id.tv_username).equals("大明"));
        assertEquals("女", text(screen, R.id.tv_sex));
        // The location is not edited, so it keeps the value from the server.
        assertEquals("北京市", text(screen, R.id.tv_location));
    }

    @Test
    public void passwordRowOpensNothingUntilTheProfileHasLoaded() {
        login("99");
        View screen = Robolectric.setupActivity(MyInformationActivity.class).findViewById(android.R.id.content);
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Since the profile failed to load, the password row opens nothing.
        assertNull(tap(screen, R.id.ll_to_password_set));
    }

    @Test
    public void passwordCodeCountdownValidationAndCommit() throws Exception {
        login("1");
        // The screen gets the phone number directly through the extra, as the info screen's
        // password row passes it.
        Intent open = new Intent().putExtra("phoneNumber", "13812345678");
        PasswordSetAcivity set = Robolectric.buildActivity(PasswordSetAcivity.class, open).setup().get();
        View screen = set.findViewById(android.R.id.content);
        assertEquals("138****5678", text(screen, R.id.tv_tel));
        EditText code = set.findViewById(R.id.tv_auth_code);
        EditText password = set.findViewById(R.id.tv_new_password);
        EditText again = set.findViewById(R.id.tv_affirm_password);

        // Each row is code, new password, repeat and expected toast. The checks run in this order:
        // empty code, length under six (12345 has five characters), mismatch, then a wrong code,
        // since no code has been requested yet.
        String[][] failures = {
                {"", "123456", "123456", "验证码不可为空"},
                {"1234", "12345", "12345", "密码不小于六位"},
                {"1234", "123456", "654321", "密码不一致"},
                {"1234", "123456", "123456", "验证码有误"}};
        for (String[] f : failures) {
            code.setText(f[0]);
            password.setText(f[1]);
            again.setText(f[2]);
            tap(screen, R.id.btn_commit);
            assertEquals(f[3], ShadowToast.getTextOfLatestToast());
        }
        // The pause gives any stray request time to arrive; the empty list proves that no failed
        // validation contacted the server.
        Thread.sleep(300);
        assertTrue(server.calls.isEmpty());

        tap(screen, R.id.tv_getCode_btn);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After 55 s of looper time the button shows a one-digit countdown, and six seconds later
        // it is reset. A 60-second countdown, for example, reads 5秒 here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertTrue(text(screen, R.id.tv_getCode_btn).matches("\\d秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("获取验证码", text(screen, R.id.tv_getCode_btn));

        // A wrong code is rejected locally, with no request.
        code.setText("0");
        tap(screen, R.id.btn_commit);
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        // The test cannot receive the code, so it reads the private authCode field and types that
        // value as the correct code.
        Field sent = PasswordSetAcivity.class.getDeclaredField("authCode");
        sent.setAccessible(true);
        code.setText((String) sent.get(set));
        tap(screen, R.id.btn_commit);
        waitUntil(set::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // Only the code request and the commit reached the server, in that order.
        assertEquals("[sjyz, upvip]", server.calls.toString());
    }
}
