// Stand-in for libGDX's Android backend activity (gdx-backend-android needs a device's OpenGL ES and
// native libraries, which are not to be had here). It gives libGDX a served Files implementation so
// the game can read its assets and keep its profile, and returns a plain view: nothing is drawn and
// the listener is never started.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;

public class AndroidApplication extends Activity {

	/**
	 * Sets only Gdx.files; libGDX also starts the listener.
	 */
	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		Gdx.files = new Lwjgl3Files();
		return new View(this);
	}
}
