package com.melratro.mofang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SignUpCallback;
import com.melratro.mofang.cloud.CommunityHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: the main looper, started screens, and users put into the stand-ins. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs what is due on the main looper, then lets the clock run on by the given milliseconds. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen the app asked for with this intent, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Signs a user up in the cloud stand-in through the SDK calls the app uses (username = phone),
     * leaving it logged in there and in the community, as a login does. Returns the cloud user.
     */
    public static AVUser signUp(String phone, String password, String nickname, boolean female) {
        AVUser user = new AVUser();
        user.setUsername(phone);
        user.setPassword(password);
        user.put("nickname", nickname);
        user.put("gender", female);
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        idle();
        CommunityHelper.loginWithAvUser(RuntimeEnvironment.getApplication(), AVUser.getCurrentUser());
        idle();
        return AVUser.getCurrentUser();
    }

    /** Logs a user that signed up before back in, in the cloud and in the community. */
    public static AVUser logIn(String phone, String password) {
        AVUser.logInInBackground(phone, password, new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
            }
        });
        idle();
        CommunityHelper.loginWithAvUser(RuntimeEnvironment.getApplication(), AVUser.getCurrentUser());
        idle();
        return AVUser.getCurrentUser();
    }
}
