/* Stand-in for the Cocos engine's activity (the engine is a host that is not rebuilt): a plain Activity. */
package com.cocos.lib;

import android.app.Activity;

/**
 * Empty body in this stub; the engine's activity starts the engine and its game view.
 */
public class CocosActivity extends Activity {
}
