/*
 * Extends the AVUser account object with a nickname kept under KEY_NICKNAME; both accessors go
 * straight through put and getString.
 */
package com.melratro.mofang.model;

import android.os.Parcelable;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

public class AppUser extends AVUser {
    public static final String KEY_NICKNAME = "nickname";

    /**
     * Reusing the SDK's shared creator lets an AppUser be written to and read from a Parcel like
     * any other AVObject.
     */
    public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;

    public void setNickname(String nicknaem) {
        put(KEY_NICKNAME, nicknaem);
    }

    public String getNickname() {
        return getString(KEY_NICKNAME);
    }
}
