// Stands in for the location SDK's listener interface: onReceiveLocation(BDLocation) receives each location result.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
