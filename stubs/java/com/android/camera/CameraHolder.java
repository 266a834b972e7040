// Stand-in for the platform camera app's helper of the same name: holds the camera device,
// opened through android.hardware.Camera.
package com.android.camera;

import android.hardware.Camera;

public class CameraHolder {
	private static final CameraHolder sHolder = new CameraHolder();
	private Camera mCameraDevice;

	public static CameraHolder instance() {
		return sHolder;
	}

	public synchronized Camera open() throws CameraHardwareException {
		try {
			// Camera.open() answers null, or throws, on a device without a camera.
			mCameraDevice = Camera.getNumberOfCameras() == 0 ? null : Camera.open();
		} catch (RuntimeException e) {
			throw new CameraHardwareException(e);
		}
		if (mCameraDevice == null) {
			throw new CameraHardwareException(new RuntimeException("no camera"));
		}
		return mCameraDevice;
	}

	public synchronized void release() {
		if (mCameraDevice != null) {
			mCameraDevice.release();
			mCameraDevice = null;
		}
	}
}
