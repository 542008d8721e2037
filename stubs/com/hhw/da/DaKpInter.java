// Stand-in for com.hhw.da.DaKpInter (DaStar ad SDK, not served by any registry here; ads are not
// rebuilt): the splash ad handle SplashActivity forwards its lifecycle to.
package com.hhw.da;

public interface DaKpInter {
    void resume();

    void destroy();

    /** Whether the splash may finish on back / home. */
    boolean getNeedFinish();
}
