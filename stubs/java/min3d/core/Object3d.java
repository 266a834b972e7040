// Stand-in for the min3d 3D framework (not served by any registry): an object of the scene.
package min3d.core;

import min3d.vos.Number3d;

public class Object3d {
	private final Number3d rotation = new Number3d();
	private final Number3d scale = new Number3d(1, 1, 1);

	public Number3d rotation() {
		return rotation;
	}

	public Number3d scale() {
		return scale;
	}
}
