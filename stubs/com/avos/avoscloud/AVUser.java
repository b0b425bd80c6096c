// Stand-in for the cloud SDK's class AVUser, written from the app's calls.
package com.avos.avoscloud;

import android.util.Log;

/** A user of the store class "_User"; follows are "_Followee" records (user id, followee id). */
public class AVUser extends AVObject {
    static AVUser current;
    private String password;

    public AVUser() {
        super("_User");
    }

    public static AVUser getCurrentUser() {
        return current;
    }

    public static void changeCurrentUser(AVUser user, boolean save) {
        // The save flag is ignored and nothing is kept on disk, unlike the SDK, which can write
        // the current user locally so that it survives a restart.
        current = user;
    }

    public static void logOut() {
        current = null;
    }

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return getString("email");
    }

    /** Saves the user under a free username and makes it the current user. */
    public void signUpInBackground(final SignUpCallback callback) {
        // Empty or missing usernames and passwords are not rejected here, unlike the service,
        // which refuses them.
        final AVException e = find("username", getUsername()) != null
                ? new AVException(AVException.USERNAME_TAKEN, "Username has already been taken.") : null;
        if (e == null) {
            save();
            current = this;
        }
        post(() -> callback.done(e));
    }

    public static void logInInBackground(String username, String password, final LogInCallback<AVUser> callback) {
        final AVUser user = find("username", username);
        final AVException e = user == null
                ? new AVException(AVException.USER_DOESNOT_EXIST, "Could not find user.")
                : !password.equals(user.password)
                ? new AVException(AVException.USERNAME_PASSWORD_MISMATCH, "The username and password mismatch.")
                : null;
        if (e == null) {
            current = user;
        }
        post(() -> callback.done(e == null ? user : null, e));
    }

    public static void requestPasswordResetInBackground(String email, final RequestPasswordResetCallback callback) {
        final AVException e = mail(email, "password reset");
        post(() -> callback.done(e));
    }

    public static void requestEmailVerfiyInBackground(String email, final RequestEmailVerifyCallback callback) {
        final AVException e = mail(email, "email verification");
        post(() -> callback.done(e));
    }

    /** Following someone already followed fails with DUPLICATE_VALUE (137). */
    public void followInBackground(String userObjectId, final FollowCallback callback) {
        final AVException e = follow(getObjectId(), userObjectId) != null
                ? new AVException(AVException.DUPLICATE_VALUE, "This user is already followed.") : null;
        if (e == null) {
            AVObject f = new AVObject("_Followee");
            f.put("user", getObjectId());
            f.put("followee", userObjectId);
            f.save();
        }
        post(() -> callback.done(null, e));
    }

    public void unfollowInBackground(String userObjectId, final FollowCallback callback) {
        AVObject f = follow(getObjectId(), userObjectId);
        if (f != null) {
            table("_Followee").remove(f.getObjectId());
        }
        post(() -> callback.done(null, null));
    }

    /** The users that userObjectId follows. */
    public static <T extends AVUser> AVQuery<T> followeeQuery(final String userObjectId, Class<T> clazz) {
        return new AVQuery<T>("_User").where(o -> follow(userObjectId, o.getObjectId()) != null);
    }

    private static AVObject follow(String user, String followee) {
        for (AVObject f : table("_Followee").values()) {
            if (user.equals(f.getString("user")) && followee.equals(f.getString("followee"))) {
                return f;
            }
        }
        return null;
    }

    private static AVUser find(String key, String value) {
        for (AVObject o : table("_User").values()) {
            if (value != null && value.equals(o.getString(key))) {
                return (AVUser) o;
            }
        }
        return null;
    }

    /** No mail goes out: the mail is written to the log, for a user who has this email. */
    private static AVException mail(String email, String what) {
        if (find("email", email) == null) {
            return new AVException(AVException.EMAIL_NOT_FOUND, "Could not find user with this email.");
        }
        Log.i("AVUser", what + " mail sent to " + email);
        return null;
    }
}
