// Stand-in for the hosted community SDK's class NotificationResponse, written from the app's calls.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.Notification;
import com.umeng.comm.core.nets.Response;

import java.util.List;

public class NotificationResponse extends Response {
    public List<Notification> result;
}
