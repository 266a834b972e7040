// Stand-in for the min3d 3D framework (not served by any registry): the scene controller that min3d calls.
package min3d.interfaces;

import android.os.Handler;

public interface ISceneController {
	void initScene();

	void updateScene();

	Handler getInitSceneHandler();

	Runnable getInitSceneRunnable();

	Handler getUpdateSceneHandler();

	Runnable getUpdateSceneRunnable();
}
