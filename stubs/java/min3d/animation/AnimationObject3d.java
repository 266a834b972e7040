// Stand-in for the min3d 3D framework (not served by any registry): an object with key frames.
package min3d.animation;

import min3d.core.Object3d;

public class AnimationObject3d extends Object3d {
	final float[][] frames;
	final short[] faces;
	private float fps;

	public AnimationObject3d(float[][] frames, short[] faces) {
		this.frames = frames;
		this.faces = faces;
	}

	public void setFps(float fps) {
		this.fps = fps;
	}

	public float getFps() {
		return fps;
	}
}
