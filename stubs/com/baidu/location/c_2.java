// Stands in for the location SDK's listener interface: a(b_2) receives each location result.
package com.baidu.location;

public interface c_2 {
    void a(b_2 location);
}
