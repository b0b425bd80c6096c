// Stand-in for the hosted community SDK's class Notification, written from the app's calls.
package com.umeng.comm.core.beans;

/** A message to a user about what another user did; timeStamp is "yyyy-MM-dd HH:mm:ss". */
public class Notification extends BaseBean {
    public CommUser from;
    public String msg;
    public String timeStamp;
}
