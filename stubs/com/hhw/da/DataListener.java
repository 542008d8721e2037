// Stand-in for com.hhw.da.DataListener (DaStar ad SDK, not served by any registry here; ads are not
// rebuilt): told when DaStar.init has finished.
package com.hhw.da;

public interface DataListener {
    void success();
}
