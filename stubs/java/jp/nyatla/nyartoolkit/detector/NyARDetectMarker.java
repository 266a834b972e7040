// Stand-in for the NyARToolkit marker library (not served by any registry): finds dark squares in an RGB
// raster, matches the inside of each against the patterns and gives its pose. It takes every square
// as facing the camera squarely and upright: the pose's translation follows from the square's centre
// and size through the camera parameters, its rotation is fixed.
package jp.nyatla.nyartoolkit.detector;

import java.util.ArrayList;
import java.util.List;

import jp.nyatla.nyartoolkit.core.NyARCode;
import jp.nyatla.nyartoolkit.core.param.NyARParam;
import jp.nyatla.nyartoolkit.core.raster.INyARRaster;
import jp.nyatla.nyartoolkit.core.transmat.NyARTransMatResult;

public class NyARDetectMarker {
	private static final int MIN_SIDE = 16;

	private final NyARParam param;
	private final NyARCode[] codes;
	private final double[] width;
	private final int count;
	private final List<double[]> found = new ArrayList<double[]>();
	// per-frame buffers, kept between frames of the same size
	private boolean[] dark = new boolean[0];
	private int[] stack = new int[0];

	public NyARDetectMarker(NyARParam param, NyARCode[] codes, double[] width, int count) {
		this.param = param;
		this.codes = codes;
		this.width = width;
		this.count = count;
	}

	/**
	 * Returns how many squares it found. A pixel is dark when its mean channel value is below
	 * threshold; a square is a dark region at least 16 pixels wide, about as high as wide, that
	 * covers half of its bounding box or more and doesn't touch the border.
	 */
	public int detectMarkerLite(INyARRaster raster, int threshold) {
		int w = raster.getSize().w, h = raster.getSize().h;
		byte[] rgb = (byte[]) raster.getBuffer();
		if (dark.length != w * h) {
			dark = new boolean[w * h];
			stack = new int[w * h];
		}
		for (int i = 0; i < dark.length; i++) {
			dark[i] = (rgb[i * 3] & 0xff) + (rgb[i * 3 + 1] & 0xff) + (rgb[i * 3 + 2] & 0xff) < threshold * 3;
		}
		found.clear();
		for (int start = 0; start < dark.length; start++) {
			if (!dark[start])
				continue;
			// flood-fill one region, clearing it, and keep its bounding box
			int top = 0, area = 0;
			int x0 = w, y0 = h, x1 = -1, y1 = -1;
			stack[top++] = start;
			dark[start] = false;
			while (top > 0) {
				int p = stack[--top], x = p % w, y = p / w;
				area++;
				x0 = Math.min(x0, x); x1 = Math.max(x1, x);
				y0 = Math.min(y0, y); y1 = Math.max(y1, y);
				if (x > 0) top = push(p - 1, top);
				if (x < w - 1) top = push(p + 1, top);
				if (y > 0) top = push(p - w, top);
				if (y < h - 1) top = push(p + w, top);
			}
			int sx = x1 - x0 + 1, sy = y1 - y0 + 1;
			if (sx >= MIN_SIDE && sy >= MIN_SIDE && sx * 3 > sy * 2 && sy * 3 > sx * 2
					&& area * 2 >= sx * sy && x0 > 0 && y0 > 0 && x1 < w - 1 && y1 < h - 1) {
				found.add(match(rgb, w, x0, y0, sx, sy));
			}
		}
		return found.size();
	}

	// puts a dark pixel on the fill's stack, clearing it so it is taken once
	private int push(int p, int top) {
		if (dark[p]) {
			dark[p] = false;
			stack[top++] = p;
		}
		return top;
	}

	public double getConfidence(int i) {
		return found.get(i)[1];
	}

	public void getTransmationMatrix(int i, NyARTransMatResult result) {
		double[] square = found.get(i);
		double[] k = param.getIntrinsics();
		double z = k[0] * width[(int) square[0]] / square[4];
		result.m00 = 1; result.m01 = 0; result.m02 = 0;
		result.m10 = 0; result.m11 = -1; result.m12 = 0;
		result.m20 = 0; result.m21 = 0; result.m22 = -1;
		result.m03 = (square[2] - k[2]) * z / k[0];
		result.m13 = (square[3] - k[3]) * z / k[1];
		result.m23 = z;
	}

	/**
	 * Samples the inner half of the square on each pattern's grid and takes the code and direction
	 * whose values correlate best. Gives code index, confidence, centre x, centre y and width.
	 */
	private double[] match(byte[] rgb, int w, int x0, int y0, int sx, int sy) {
		double[] best = { 0, -1, x0 + (sx - 1) / 2.0, y0 + (sy - 1) / 2.0, sx };
		for (int c = 0; c < count; c++) {
			int pw = codes[c].getWidth(), ph = codes[c].getHeight();
			double[] sample = new double[pw * ph * 3];
			for (int i = 0; i < sample.length; i++) {
				int plane = i / (pw * ph), cell = i % (pw * ph);
				int x = x0 + (int) (sx * (0.25 + 0.5 * (cell % pw + 0.5) / pw));
				int y = y0 + (int) (sy * (0.25 + 0.5 * (cell / pw + 0.5) / ph));
				sample[i] = rgb[(y * w + x) * 3 + 2 - plane] & 0xff;
			}
			for (int d = 0; d < 4; d++) {
				double cf = correlate(sample, codes[c].getData(d));
				if (cf > best[1]) {
					best[0] = c;
					best[1] = cf;
				}
			}
		}
		return best;
	}

	private static double correlate(double[] a, int[] b) {
		double ma = 0, mb = 0;
		for (int i = 0; i < a.length; i++) {
			ma += a[i];
			mb += b[i];
		}
		ma /= a.length;
		mb /= a.length;
		double ab = 0, aa = 0, bb = 0;
		for (int i = 0; i < a.length; i++) {
			ab += (a[i] - ma) * (b[i] - mb);
			aa += (a[i] - ma) * (a[i] - ma);
			bb += (b[i] - mb) * (b[i] - mb);
		}
		return aa == 0 || bb == 0 ? 0 : ab / Math.sqrt(aa * bb);
	}
}
