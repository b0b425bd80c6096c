// Stand-in for the hosted community SDK's class SimpleResponse, written from the app's calls.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

public class SimpleResponse extends Response {
}
