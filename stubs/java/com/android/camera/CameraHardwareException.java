// Stand-in for the platform camera app's helper of the same name: thrown when the camera can't be opened.
package com.android.camera;

public class CameraHardwareException extends Exception {
	public CameraHardwareException(Throwable t) {
		super(t);
	}
}
