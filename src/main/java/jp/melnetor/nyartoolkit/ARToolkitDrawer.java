/*
 * Turns each NV21 camera preview frame into an RGB raster, runs marker detection on it and passes
 * the most confident marker's pose, or its absence, to ModelRenderer. The constructor loads the
 * camera parameters and patterns once and builds the projection matrix. After that, draw decodes,
 * detects, picks a marker and converts its transform for OpenGL on every frame. The raster, the
 * transform result and the output matrix are reused from frame to frame, which works because the
 * renderer copies the arrays it receives.
 */
package jp.melnetor.nyartoolkit;

import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;

import jp.nyatla.nyartoolkit.NyARException;
import jp.nyatla.nyartoolkit.core.NyARCode;
import jp.nyatla.nyartoolkit.core.param.NyARParam;
import jp.nyatla.nyartoolkit.core.raster.rgb.NyARRgbRaster_RGB;
import jp.nyatla.nyartoolkit.core.transmat.NyARTransMatResult;
import jp.nyatla.nyartoolkit.detector.NyARDetectMarker;

public class ARToolkitDrawer {
	private static final String TAG = "ARToolkitDrawer";

	// Camera preview size, as the activity sets it
	private static final int WIDTH = 320;
	private static final int HEIGHT = 240;
	/**
	 * THRESHOLD is the binarisation level given to detectMarkerLite; CONFIDENCE is the lowest
	 * match score a square needs to count as a marker.
	 */
	private static final int THRESHOLD = 100;
	private static final double CONFIDENCE = 0.5;

	/**
	 * Stays null if loading throws, and draw then returns before it touches the raster.
	 */
	private NyARDetectMarker nya = null;
	private NyARRgbRaster_RGB raster;
	private NyARTransMatResult ar_transmat_result = new NyARTransMatResult();
	private float[] cameraRHf = new float[16];
	private float[] resultf = new float[16];
	private ModelRenderer mRenderer;

	/**
	 * camePara is ARToolKit's camera parameter file, patt the marker pattern files and width the
	 * width of each marker in mm.
	 */
	public ARToolkitDrawer(InputStream camePara, int[] width, ArrayList<InputStream> patt,
			ModelRenderer mRenderer) {
		this.mRenderer = mRenderer;
		try {
			NyARParam ar_param = new NyARParam();
			ar_param.loadARParam(camePara);
			// Near plane 10 and far plane 10000, written as a 16-float OpenGL projection that
			// every draw passes on unchanged.
			ar_param.makeCameraFrustumRH(10, 10000, cameraRHf);

			NyARCode[] ar_code = new NyARCode[patt.size()];
			double[] marker_width = new double[patt.size()];
			for (int i = 0; i < patt.size(); i++) {
				// Patterns are read at 16 by 16 cells, and width must hold at least as many
				// entries as patt.
				ar_code[i] = new NyARCode(16, 16);
				ar_code[i].loadARPatt(patt.get(i));
				marker_width[i] = width[i];
			}
			nya = new NyARDetectMarker(ar_param, ar_code, marker_width, ar_code.length);
			raster = new NyARRgbRaster_RGB(WIDTH, HEIGHT);
		} catch (NyARException e) {
			Log.e(TAG, "can't load the marker data: " + e.getMessage());
		}
	}

	/** Finds the marker in an NV21 preview frame and tells the renderer where model modelNum goes. */
	public void draw(byte[] data, int modelNum) {
		if (nya == null)
			return;
		decodeYUV420SP((byte[]) raster.getBuffer(), data, WIDTH, HEIGHT);

		// Keeps the first square that reaches CONFIDENCE and replaces it only on a strictly higher
		// score, so scores 0.4, 0.7, 0.7 give best = 1.
		int best = -1;
		int found = nya.detectMarkerLite(raster, THRESHOLD);
		for (int i = 0; i < found; i++) {
			double confidence = nya.getConfidence(i);
			if (confidence >= CONFIDENCE && (best < 0 || confidence > nya.getConfidence(best)))
				best = i;
		}
		Log.d(TAG, "squares: " + found + ", marker: " + best);
		// When no square is found, or none is confident enough, the renderer still gets the
		// projection and hides the model.
		if (best < 0) {
			mRenderer.objectPointChanged(false, null, cameraRHf, modelNum);
			return;
		}
		nya.getTransmationMatrix(best, ar_transmat_result);
		toCameraViewRH(ar_transmat_result, resultf);
		mRenderer.objectPointChanged(true, resultf, cameraRHf, modelNum);
	}

	// The camera's frame (y down, z ahead) turned into OpenGL's (y up, z behind), column by column.
	private static void toCameraViewRH(NyARTransMatResult m, float[] o) {
		// Output is column-major, o[col * 4 + row], with rows 1 and 2 negated: a marker 280 mm
		// ahead (m23 = 280) ends at o[14] = -280.
		o[0] = (float) m.m00;  o[4] = (float) m.m01;  o[8] = (float) m.m02;   o[12] = (float) m.m03;
		o[1] = (float) -m.m10; o[5] = (float) -m.m11; o[9] = (float) -m.m12;  o[13] = (float) -m.m13;
		o[2] = (float) -m.m20; o[6] = (float) -m.m21; o[10] = (float) -m.m22; o[14] = (float) -m.m23;
		o[3] = 0;              o[7] = 0;              o[11] = 0;              o[15] = 1;
	}

	// NV21: a full-size Y plane, then V and U interleaved at half size.
	private static void decodeYUV420SP(byte[] rgb, byte[] yuv420sp, int width, int height) {
		int frameSize = width * height;
		for (int j = 0, yp = 0; j < height; j++) {
			// Rows j and j + 1 share one chroma row, so row j = 5 reads from frameSize + 2 *
			// width.
			int uvp = frameSize + (j >> 1) * width, u = 0, v = 0;
			for (int i = 0; i < width; i++, yp++) {
				int y = Math.max(0, (0xff & yuv420sp[yp]) - 16);
				// Each V,U byte pair serves two neighbouring pixels, and odd columns reuse the
				// pair read at the even column.
				if ((i & 1) == 0) {
					v = (0xff & yuv420sp[uvp++]) - 128;
					u = (0xff & yuv420sp[uvp++]) - 128;
				}
				// Fixed-point sums shifted right by 10: a Y byte of 235 with both chroma bytes at
				// 128 gives y = 219, and every channel is 261048 >> 10 = 254, while a Y byte of 16
				// gives 0.
				int y1192 = 1192 * y;
				// Three bytes per pixel, red first, written in place into the raster's own buffer.
				rgb[yp * 3] = (byte) clamp((y1192 + 1634 * v) >> 10);
				rgb[yp * 3 + 1] = (byte) clamp((y1192 - 833 * v - 400 * u) >> 10);
				rgb[yp * 3 + 2] = (byte) clamp((y1192 + 2066 * u) >> 10);
			}
		}
	}

	private static int clamp(int c) {
		return c < 0 ? 0 : (c > 255 ? 255 : c);
	}
}
