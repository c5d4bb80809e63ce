/*
 * Resume, pause and destroy callbacks, named with a z prefix; ZActivity makes calls with these
 * names on its billing manager.
 */
package com.zaldelix.zframework;

public interface ZLifecycle {
    void zOnResume();

    void zOnPause();

    void zOnDestroy();
}
