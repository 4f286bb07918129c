/*
 * Tests LoginActivity's form. An empty phone number or password is rejected in the app with a
 * toast, and no request is sent. A wrong password shows the message the server returns and leaves
 * uid unset. A correct login stores uid through SPUtils, finishes the activity and starts
 * MainActivity.
 */
package com.pridavio.drawingdub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pridavio.drawingdub.activity.LoginActivity;
import com.pridavio.drawingdub.activity.MainActivity;
import com.pridavio.drawingdub.tools.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Phone + password -> lc login -> uid stored -> MainActivity. */
public class LoginTest extends AppTest {

    /**
     * Builds a fresh activity for each call, fills both fields and taps login, but does not wait
     * for a reply; callers decide what to wait for.
     */
    private LoginActivity submit(String tel, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(tel);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void emptyFieldToastsAndSendsNothing() throws InterruptedException {
        LoginActivity login = submit("13812345678", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The phone-number check runs on its own: an empty phone with a valid password gets its
        // own toast.
        submit("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // waitUntil cannot prove that something never happened, so a short pause gives any request
        // time to reach the server before checking there were none.
        Thread.sleep(300);
        assertTrue(server.calls.isEmpty());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersText() {
        LoginActivity login = submit("13812345678", "000000");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // After a failed login, uid keeps its default empty value.
        assertEquals("", SPUtils.get("uid", ""));
    }

    @Test
    public void goodLoginStoresUidAndOpensMain() {
        LoginActivity login = submit("13812345678", "123456");
        // Finishing is the sign that the reply was handled; after it, the uid and the next
        // activity are already in place.
        waitUntil(login::isFinishing);
        assertEquals("1", SPUtils.get("uid", ""));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getComponent().getPackageName().endsWith("drawingdub"));
    }
}
