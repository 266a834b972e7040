// Stand-in for the min3d 3D framework (not served by any registry): the scene min3d renders.
package min3d.core;

import java.util.ArrayList;

import min3d.interfaces.ISceneController;
import min3d.vos.CameraVo;
import min3d.vos.Light;

public class Scene {
	private final ISceneController sceneController;
	private final ArrayList<Light> lights = new ArrayList<Light>();
	private final ArrayList<Object3d> children = new ArrayList<Object3d>();
	private final CameraVo camera = new CameraVo();

	public Scene(ISceneController sceneController) {
		this.sceneController = sceneController;
	}

	public ArrayList<Light> lights() {
		return lights;
	}

	public CameraVo camera() {
		return camera;
	}

	/**
	 * Appends duplicates; min3d's Scene ignores an object already added.
	 */
	public void addChild(Object3d child) {
		children.add(child);
	}

	public int numChildren() {
		return children.size();
	}

	public Object3d getChildAt(int index) {
		return children.get(index);
	}
}
