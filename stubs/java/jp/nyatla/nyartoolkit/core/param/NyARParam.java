// Stand-in for the NyARToolkit marker library (not served by any registry): ARToolKit's camera
// parameters, read from its binary file (big-endian xsize, ysize, a 3x4 projection matrix and four
// distortion factors).
package jp.nyatla.nyartoolkit.core.param;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.nyatla.nyartoolkit.NyARException;
import jp.nyatla.nyartoolkit.core.types.NyARIntSize;

public class NyARParam {
	private NyARIntSize screenSize;
	private final double[][] mat = new double[3][4];

	public void loadARParam(InputStream in) throws NyARException {
		try {
			DataInputStream data = new DataInputStream(in);
			screenSize = new NyARIntSize(data.readInt(), data.readInt());
			for (int i = 0; i < 12; i++) {
				mat[i / 4][i % 4] = data.readDouble();
			}
			// the four distortion factors, which this stand-in doesn't use
			data.readFully(new byte[4 * 8]);
		} catch (IOException e) {
			throw new NyARException("bad camera parameter file: " + e);
		}
	}

	/** Focal lengths fx, fy and principal point cx, cy in pixels. */
	public double[] getIntrinsics() {
		return new double[] { mat[0][0], mat[1][1], mat[0][2], mat[1][2] };
	}

	/** An OpenGL projection matrix, column by column, that shows what this camera sees. */
	public void makeCameraFrustumRH(double near, double far, float[] o_projection) {
		double w = screenSize.w, h = screenSize.h;
		java.util.Arrays.fill(o_projection, 0);
		o_projection[0] = (float) (2 * mat[0][0] / w);
		o_projection[5] = (float) (2 * mat[1][1] / h);
		o_projection[8] = (float) (1 - 2 * mat[0][2] / w);
		o_projection[9] = (float) (2 * mat[1][2] / h - 1);
		o_projection[10] = (float) (-(far + near) / (far - near));
		o_projection[11] = -1;
		o_projection[14] = (float) (-2 * far * near / (far - near));
	}
}
