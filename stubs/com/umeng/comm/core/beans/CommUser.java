// Stand-in for the hosted community SDK's class CommUser, written from the app's calls.
package com.umeng.comm.core.beans;

import android.os.Bundle;

/** A community user; id is the community's own id (the source uid only when given to login). */
public class CommUser extends BaseBean {
    public enum Gender { MALE, FEMALE }

    public enum Permisson { ADMIN, SUPPER_ADMIN }

    public String name;
    public String iconUrl;
    public String customField;
    public Gender gender;
    public Permisson permisson;
    public int age;
    public Bundle extraData;
    /** Filled by the community on the users it hands out. */
    public boolean isFollowed;
    public int fansCount;
    public int followCount;
    public int likedCount;
}
