// Stand-in for the Cocos2d-x engine's activity: a FrameLayout holding a plain GLSurfaceView.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Sets up a plain GLSurfaceView with no renderer or native engine, unlike Cocos2d-x.
 */
public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;
    private GLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        FrameLayout layout = new FrameLayout(this);
        mGLSurfaceView = new GLSurfaceView(this);
        layout.addView(mGLSurfaceView);
        setContentView(layout);
    }

    public static Context getContext() {
        return sContext;
    }

    public GLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }
}
