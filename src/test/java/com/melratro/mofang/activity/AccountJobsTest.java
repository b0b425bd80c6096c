/*
 * Robolectric tests that walk each account screen: login, sign-up, password reset, profile editing
 * and the location fix after launch. Each test starts from the screen that opens the one under
 * test and follows the intents it fires, then checks form rules and error texts. Users are created
 * with TestSupport.signUp, which leaves them logged in, so most tests call UserProfile.logout
 * before reaching a screen meant for a logged-out user. The small helpers type, text and error
 * write and read views by id, and tapDrawerAvatar and openLogin reach screens the way a user
 * would, from MainActivity's drawer.
 */
package com.melratro.mofang.activity;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.cloud.AppPreferences;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.cloud.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.melratro.mofang.TestSupport.dialog;
import static com.melratro.mofang.TestSupport.idle;
import static com.melratro.mofang.TestSupport.idleUntil;
import static com.melratro.mofang.TestSupport.nextStarted;
import static com.melratro.mofang.TestSupport.open;
import static com.melratro.mofang.TestSupport.signUp;
import static com.melratro.mofang.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens, each driven from the screen that opens it, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Used for logout, the cache directory, saved preferences and the location service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static CharSequence error(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getError();
    }

    /** Main's drawer header, after a tap on its avatar (the profile, or the login screen when logged out). */
    private static View tapDrawerAvatar() {
        // A fresh MainActivity is built on every call. Its header is returned so a test can watch
        // it change after a later login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        // The click only records the started intent; the caller takes it with nextStarted().
        header.findViewById(R.id.nav_header_avatar).performClick();
        return header;
    }

    private static LoginActivity openLogin() throws Exception {
        tapDrawerAvatar();
        // The caller must be logged out. Otherwise the avatar starts the profile screen, and
        // assigning it to LoginActivity fails.
        return open(nextStarted());
    }

    /** From Main's drawer avatar, log in; the login screen closes and Main shows the nickname. */
    @Test
    public void logIn() throws Exception {
        signUp("13800000001", "secret1", "Alice", true);
        // Logging out after sign-up leaves the account in place but makes the drawer avatar lead
        // to the login screen.
        UserProfile.logout(app);
        View header = tapDrawerAvatar();
        LoginActivity login = open(nextStarted());
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_password, "secret1");
        login.findViewById(R.id.login_button).performClick();
        idle();
        assertTrue(login.isFinishing());
        // The header is read from the same Main instance built before the login, so this checks
        // that Main updates the header while it is running.
        assertEquals("Alice, 新年快乐~", text(header, R.id.nav_header_text));
        // The cloud user's umId field must hold the community user's id, which is the link the
        // login sets up.
        assertEquals(CommunityHelper.getLoginUser().id, AVUser.getCurrentUser().getString("umId"));
    }

    /** Login rules: phone 11 digits starting with 1, password 6 or more; a wrong password fails. */
    @Test
    public void loginRulesAndWrongPassword() throws Exception {
        signUp("13800000001", "secret", "Alice", true);
        UserProfile.logout(app);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row holds a phone, a password, and the error text expected for them.
        String[][] bad = {{"", "secret", "此项不能为空"}, {"1380000000", "secret", "手机号格式不正确"},
                {"23800000001", "secret", "手机号格式不正确"}, {"13800000001", "secre", "密码至少6位"}};
        for (String[] c : bad) {
            type(login, R.id.login_phone, c[0]);
            type(login, R.id.login_password, c[1]);
            login.findViewById(R.id.login_button).performClick();
            idle();
            // The short password (5 characters, under 6) is the only case whose error sits on the
            // password field; every other row checks the phone field. Prefixing "" turns a missing
            // error into the string "null", so the assertion fails with a readable value.
            assertEquals(c[2], "" + error(login, c[1].length() < 6 ? R.id.login_password : R.id.login_phone));
        }
        type(login, R.id.login_password, "secret2");
        ((EditText) login.findViewById(R.id.login_password)).onEditorAction(EditorInfo.IME_NULL);
        idle();
        assertEquals("登录失败", toast());
        // A failed login must leave no current cloud user.
        assertNull(AVUser.getCurrentUser());
        assertFalse(login.isFinishing());
        type(login, R.id.login_password, "secret");
        login.findViewById(R.id.login_button).performClick();
        idle();
        assertTrue(login.isFinishing());
    }

    /**
     * Reads the last message logged under the tag AVOSCloudSMS and takes its final six characters
     * as the code. It throws if nothing was logged under that tag.
     */
    private static String smsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AVOSCloudSMS");
        String msg = logs.get(logs.size() - 1).msg;
        return msg.substring(msg.length() - 6);
    }

    /** From the login screen, get an SMS code (60 s countdown), register, both screens close. */
    @Test
    public void register() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_register_button).performClick();
        RegisterActivity reg = open(nextStarted());
        type(reg, R.id.register_phone, "13900000002");
        Button sms = reg.findViewById(R.id.register_sms_button);
        sms.performClick();
        // One second after the tap the button is disabled and shows the countdown suffix.
        idle(1000);
        assertFalse(sms.isEnabled());
        assertTrue(sms.getText().toString().endsWith("秒后可重发"));
        // Moving the clock a full 60 s ends the countdown and frees the button again.
        idle(60000);
        assertTrue(sms.isEnabled());
        type(reg, R.id.register_sms_code, smsCode());
        type(reg, R.id.register_password, "secret");
        type(reg, R.id.register_nickname, "Bob");
        reg.findViewById(R.id.register_female).performClick();
        reg.findViewById(R.id.register_button).performClick();
        idle();
        assertTrue(reg.isFinishing());
        // Registering closes the login screen that opened the register screen, as well as itself.
        assertTrue(login.isFinishing());
        AVUser user = AVUser.getCurrentUser();
        assertEquals("13900000002", user.getUsername());
        // The female button stores gender as true.
        assertTrue(user.getBoolean("gender"));
        assertEquals("Bob", CommunityHelper.getLoginUser().name);
        assertEquals(CommunityHelper.getLoginUser().id, user.getString("umId"));
    }

    /** Sign-up rules: a used phone gets no code, a wrong code and a taken nickname stop the sign-up. */
    @Test
    public void registerErrors() throws Exception {
        signUp("13800000001", "secret", "Alice", true);
        UserProfile.logout(app);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.register_phone, "13800000001");
        reg.findViewById(R.id.register_sms_button).performClick();
        idle();
        assertEquals("该手机号已被注册", error(reg, R.id.register_phone));
        // An empty log under that tag shows no code was requested for the phone already in use.
        assertTrue(ShadowLog.getLogsForTag("AVOSCloudSMS").isEmpty());
        type(reg, R.id.register_phone, "13900000002");
        reg.findViewById(R.id.register_sms_button).performClick();
        idle();
        // The "x" prefix makes the code wrong, while the right code stays in the log for the
        // retry. The nickname "Alice" is already taken by the earlier signUp.
        type(reg, R.id.register_sms_code, "x" + smsCode());
        type(reg, R.id.register_password, "secret");
        type(reg, R.id.register_nickname, "Alice");
        reg.findViewById(R.id.register_button).performClick();
        idle();
        assertEquals("验证码错误", error(reg, R.id.register_sms_code));
        type(reg, R.id.register_sms_code, smsCode());
        reg.findViewById(R.id.register_button).performClick();
        idle();
        // The taken nickname is reported only once the code is right.
        assertEquals("该昵称已被使用", error(reg, R.id.register_nickname));
        assertNull(AVUser.getCurrentUser());
        assertFalse(reg.isFinishing());
        // Calls the sign-up callback directly with an exception whose message is "timeout", to
        // reach the generic failure toast that the flow above never triggers.
        new SignUpDoneCallback(null).done(new AVException(0, "") {
            @Override
            public String getMessage() {
                return "timeout";
            }
        });
        assertEquals("注册失败", toast());
    }

    /** From the login screen, ask for a reset mail; the button cools down for 60 s. */
    @Test
    public void resetPassword() throws Exception {
        AVUser user = signUp("13800000001", "secret", "Alice", true);
        user.put("email", "alice@example.com");
        // The account needs an email on record before a reset mail can go to it.
        user.saveInBackground();
        UserProfile.logout(app);
        // openLogin needs the logout above; otherwise the avatar opens the profile screen.
        openLogin().findViewById(R.id.login_reset_password).performClick();
        ChangePasswordActivity reset = open(nextStarted());
        Button button = reset.findViewById(R.id.change_password_button);
        type(reset, R.id.change_password_email, "alice@example.com");
        button.performClick();
        idle(1000);
        assertEquals("重置密码的邮件已成功发出，请及时查收", toast());
        assertFalse(button.isEnabled());
        // After the 60 s cool-down the button is enabled again and shows its original label.
        idle(60000);
        assertTrue(button.isEnabled());
        assertEquals("重置密码", button.getText().toString());
    }

    /** Reset rule: a malformed email sends nothing and keeps the button free. */
    @Test
    public void resetPasswordNeedsEmail() {
        ChangePasswordActivity reset = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The address lacks a domain suffix; the expected result is a field error and a button
        // that stays enabled.
        type(reset, R.id.change_password_email, "alice@example");
        reset.findViewById(R.id.change_password_button).performClick();
        idle(1000);
        assertEquals("邮箱格式不正确", error(reset, R.id.change_password_email));
        assertTrue(reset.findViewById(R.id.change_password_button).isEnabled());
    }

    private static ActivityController<MyDataActivity> openMyData() {
        tapDrawerAvatar();
        // The controller is returned so a test can pause and resume the screen, which makes it
        // show data changed elsewhere.
        return Robolectric.buildActivity(MyDataActivity.class, nextStarted()).setup();
    }

    /** From Main's drawer avatar, the profile shows; nickname, avatar, birthday and email change. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myProfile() throws Exception {
        // Signing up with female false makes the gender field show the male label checked below.
        AVUser user = signUp("13800000001", "secret", "昵称待修改", false);
        user.put("city", "上海");
        user.saveInBackground();
        ActivityController<MyDataActivity> controller = openMyData();
        MyDataActivity my = controller.get();
        assertEquals("男生", text(my, R.id.mydata_gender_tv));
        assertEquals("上海", text(my, R.id.mydata_city_tv));
        assertEquals("请绑定您的邮箱", text(my, R.id.mydata_email_tv));

        my.findViewById(R.id.mydata_nickname_layout).performClick();
        EditDataActivity edit = open(nextStarted());
        type(edit, R.id.editdata_content_edittext, "Cubist");
        edit.findViewById(R.id.editdata_submit_button).performClick();
        idle();
        assertTrue(edit.isFinishing());
        // Pausing and resuming makes the profile show the nickname saved by the edit screen.
        controller.pause().resume();
        assertEquals("Cubist", text(my, R.id.mydata_nickname_tv));

        my.findViewById(R.id.mydata_avatar).performClick();
        Intent picker = nextStarted();
        File image = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 8 by 8 PNG, so the avatar's loaded drawable can be recognised by its width of 8.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(image.getPath()));
        // Delivers the picker's result as the image picker would, with the chosen paths in the
        // "select_result" list.
        shadowOf(my).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        idle();
        assertEquals("头像修改成功", toast());
        // After upload, the cloud user's avatar field and the community user's icon URL must
        // match.
        assertEquals(user.getString("avatar"), CommunityHelper.getLoginUser().iconUrl);
        ImageView avatar = my.findViewById(R.id.mydata_avatar);
        // The image loads off the main thread, so this waits up to about 60 s and asserts again
        // below.
        idleUntil(() -> avatar.getDrawable().getIntrinsicWidth() == 8);
        assertEquals(8, avatar.getDrawable().getIntrinsicWidth());

        my.findViewById(R.id.mydata_age_layout).performClick();
        DatePickerDialog picker2 = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January. With a 1 January birthday, the age is exactly the current year minus
        // 2000, computed from Calendar so the test holds in any year.
        picker2.updateDate(2000, 0, 1);
        picker2.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String age = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2000);
        assertEquals(age, text(my, R.id.mydata_age_tv));
        assertEquals(age, user.getString("age"));

        my.findViewById(R.id.mydata_email_layout).performClick();
        AlertDialog dialog = dialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("me@example.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("邮箱提交成功,请前往查收", toast());
        controller.pause().resume();
        // Until the address is confirmed, the profile shows it with an unverified suffix.
        assertEquals("me@example.com（未验证）", text(my, R.id.mydata_email_tv));
    }

    /** Profile rules: edits are cut to their length and empty ones refused; a set nickname and the gender stay. */
    @Test
    public void profileRules() throws Exception {
        signUp("13800000001", "secret", "Alice", true);
        MyDataActivity my = openMyData().get();
        my.findViewById(R.id.mydata_sign_layout).performClick();
        EditDataActivity edit = open(nextStarted());
        type(edit, R.id.editdata_content_edittext, "");
        edit.findViewById(R.id.editdata_submit_button).performClick();
        // An empty edit is refused with a toast and nothing is saved.
        assertEquals("请输入您要修改的内容", toast());
        // Sixty 'x' characters go in, but the field keeps only 50, so over-long input is cut
        // rather than refused.
        type(edit, R.id.editdata_content_edittext, new String(new char[60]).replace('\0', 'x'));
        assertEquals(50, ((EditText) edit.findViewById(R.id.editdata_content_edittext)).length());
        // Alice's nickname was set at sign-up, so this tap only shows a refusal toast. The gender
        // tap below does the same.
        my.findViewById(R.id.mydata_nickname_layout).performClick();
        assertTrue(toast().startsWith("抱歉，昵称无法修改"));
        my.findViewById(R.id.mydata_gender_layout).performClick();
        assertTrue(toast().startsWith("抱歉，性别无法修改"));
        // Neither refused tap started a screen.
        assertNull(nextStarted());
    }

    /** A location fix after launch is saved on the user and kept for the nearby list. */
    @Test
    public void locationFix() throws Exception {
        AVUser user = signUp("13800000001", "secret", "Alice", true);
        // Launching LoadingActivity starts the location request, so the fix simulated next reaches
        // its listener.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The fix is saved on the user in the background, so this waits until the geo point
        // appears.
        idleUntil(() -> user.getAVGeoPoint("location") != null);
        assertEquals(121.47, user.getAVGeoPoint("location").getLongitude(), 1e-9);
        // The same fix is kept in AppPreferences for the nearby list; 1e-9 allows for
        // floating-point storage.
        assertEquals(31.23, AppPreferences.getLocation(app).getLatitude(), 1e-9);
        assertEquals(121.47, AppPreferences.getLocation(app).getLongitude(), 1e-9);
    }
}
