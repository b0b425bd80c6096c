// Stand-in for the hosted community SDK's class PortraitUploadResponse, written from the app's calls.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

public class PortraitUploadResponse extends Response {
}
