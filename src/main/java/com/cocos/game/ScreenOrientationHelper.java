/*
 * Wraps an OrientationEventListener that is enabled at once and reports only changes, each snapped
 * to the nearest quarter turn.
 */
package com.cocos.game;

import android.app.Activity;
import android.view.OrientationEventListener;

/**
 * Listens to the device's rotation and reports each change: 0, 90, 180 or 270.
 */
public class ScreenOrientationHelper {

    public interface ScreenOrientationChangeListener {
        void onChange(int orientation);
    }

    /**
     * Starts at 0, so a first reading that snaps to 0 reports nothing.
     */
    private int rotation = 0;

    public void init(Activity activity, final ScreenOrientationChangeListener listener) {
        new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Rounds to the nearest multiple of 90 and wraps 360 to 0. For 44: 89/90=0, giving
                // 0. For 46: 91/90=1, giving 90. For 350: 395/90=4, 4%4=0, giving 0.
                int now = (orientation + 45) / 90 % 4 * 90;
                if (now != rotation) {
                    rotation = now;
                    listener.onChange(now);
                }
            }
        }.enable();
    }
}
