// Stand-in for the min3d 3D framework (not served by any registry): the camera's view volume.
package min3d.vos;

public class FrustumManaged {
	private float zFar = 20f;

	public float zFar() {
		return zFar;
	}

	public void zFar(float zFar) {
		this.zFar = zFar;
	}
}
