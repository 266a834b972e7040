// Stand-in for the min3d 3D framework (not served by any registry): the scene's camera.
package min3d.vos;

public class CameraVo {
	public final FrustumManaged frustum = new FrustumManaged();
}
