// Stand-in for the Cocos2d-x engine's activity: the engine is not rebuilt here. There is no GL
// thread, so work handed to it runs at once on the calling thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
