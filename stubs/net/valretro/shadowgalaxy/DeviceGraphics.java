// Stand-in for the device's OpenGL ES under Robolectric, which has no EGL: a shadow of libGDX's
// AndroidGraphics that answers that the device has OpenGL ES 2.0. Nothing is drawn through it.
package net.valretro.shadowgalaxy;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class DeviceGraphics {

	@Implementation
	protected boolean checkGL20 () {
		return true;
	}
}
