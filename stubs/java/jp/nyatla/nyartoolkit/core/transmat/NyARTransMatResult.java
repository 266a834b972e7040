// Stand-in for the NyARToolkit marker library (not served by any registry): a marker's pose, rotation
// m00..m22 and translation m03, m13, m23 in mm, in the camera's frame (x right, y down, z ahead).
package jp.nyatla.nyartoolkit.core.transmat;

public class NyARTransMatResult {
	public double m00, m01, m02, m03;
	public double m10, m11, m12, m13;
	public double m20, m21, m22, m23;
}
