// Stand-in for libGDX's Android backend configuration (gdx-backend-android needs a device's
// OpenGL ES and native libraries, which are not to be had here).
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
