/*
 * Renders one text-format model at the marker pose as flat-coloured triangles with OpenGL ES 1.
 * ARToolkitDrawer calls objectPointChanged, which copies the pose and projection under the
 * object's lock; onDrawFrame on the GL thread reads them under the same lock. onSurfaceCreated
 * loads every model file into per-material vertex buffers and posts show and hide messages around
 * the load, so setMainHandler must have been called first. Nothing is drawn until loading ends.
 */
package jp.melnetor.nyartoolkit;

import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws one of the Metasequoia (.mqo text) models over the marker: the one the activity picks
 * (modelNum), scaled by its scale, at the pose ARToolkitDrawer found, and nothing while no marker
 * is seen. The models lie on external storage, so the asset manager goes unused.
 */
public class ModelRenderer implements GLSurfaceView.Renderer {
	private static final String TAG = "ModelRenderer";
	private static final long VIBRATION_MS = 100;
	/**
	 * COLOR captures the numbers inside col(...). INDEX captures the V(...) corner indices and,
	 * when it appears later on the line, the M(n) material, so "3 V(0 1 2) M(1)" gives "0 1 2" and
	 * "1".
	 */
	private static final Pattern COLOR = Pattern.compile("col\\(([^)]*)\\)");
	private static final Pattern INDEX = Pattern.compile("V\\(([^)]*)\\)(?:.*M\\((-?\\d+)\\))?");

	private final String[] modelName;
	private final float[] modelScale;
	private Handler mainHandler;
	private Vibrator vibrator;

	// Each model is a list of parts, one a material: its colour and its triangles.
	private volatile List<List<Part>> models;

	/**
	 * The last reported state, kept so that the vibration fires only when a marker reappears.
	 */
	private boolean found = false;
	private float[] modelview = new float[16];
	private float[] projection = new float[16];
	private int modelNum = 0;

	/**
	 * count is the number of vertices in vertices, three floats each; color holds RGBA when it
	 * comes from a four-value col().
	 */
	private static class Part {
		float[] color;
		FloatBuffer vertices;
		int count;
	}

	public ModelRenderer(AssetManager assetManager, String[] modelName, float[] modelScale) {
		this.modelName = modelName;
		this.modelScale = modelScale;
	}

	public void setMainHandler(Handler mainHandler) {
		this.mainHandler = mainHandler;
	}

	public void setVibrator(Vibrator vibrator) {
		this.vibrator = vibrator;
	}

	/** The marker's pose (null when none is seen), the camera's projection and the model to draw. */
	public synchronized void objectPointChanged(boolean found, float[] modelview,
			float[] projection, int modelNum) {
		// Vibrates only on the change from not found to found, never while the marker stays in
		// view.
		if (found && !this.found && vibrator != null) {
			vibrator.vibrate(VIBRATION_MS);
		}
		this.found = found;
		// Without a marker the old modelview is kept, but onDrawFrame skips drawing while found is
		// false.
		if (found) {
			System.arraycopy(modelview, 0, this.modelview, 0, 16);
		}
		System.arraycopy(projection, 0, this.projection, 0, 16);
		this.modelNum = modelNum;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		mainHandler.sendEmptyMessage(NyARToolkitAndroidActivity.SHOW_LOADING);
		List<List<Part>> loaded = new ArrayList<List<Part>>();
		for (String name : modelName) {
			loaded.add(loadModel(name));
		}
		// Assigned only after every file has been read, so onDrawFrame sees null until then and
		// draws nothing.
		models = loaded;
		gl.glClearColor(0, 0, 0, 0);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		mainHandler.sendEmptyMessage(NyARToolkitAndroidActivity.HIDE_LOADING);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		List<Part> model;
		float scale;
		// Reads the model, scale and both matrices under one lock, so a pose that arrives
		// mid-frame can't be paired with another frame's projection; a modelNum past the list also
		// draws nothing.
		synchronized (this) {
			if (!found || models == null || modelNum >= models.size())
				return;
			model = models.get(modelNum);
			scale = modelScale[modelNum];
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadMatrixf(projection, 0);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadMatrixf(modelview, 0);
		}
		// Scaling after the modelview is loaded means the scale applies in the model's own units.
		gl.glScalef(scale, scale, scale);
		// Metasequoia's y axis goes up; the marker's up is its z axis.
		gl.glRotatef(90, 1, 0, 0);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// One draw call per material, in the order each material first appeared among the faces.
		for (Part part : model) {
			gl.glColor4f(part.color[0], part.color[1], part.color[2], part.color[3]);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, part.vertices);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, part.count);
		}
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	/** Reads the materials' colours and each object's vertices and faces; none when it can't. */
	private static List<Part> loadModel(String name) {
		List<float[]> colors = new ArrayList<float[]>();
		// A LinkedHashMap keeps materials in first-use order, which becomes the draw order.
		Map<Integer, List<Float>> triangles = new LinkedHashMap<Integer, List<Float>>();
		// Cleared at each Object, so face indices count from the current object's vertices.
		List<float[]> vertex = new ArrayList<float[]>();
		String block = "";
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(name), "ISO-8859-1"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.endsWith("{")) {
					// The first word of an opening line names the block, and any closing line
					// resets it, so vertex and face lines count only inside their own blocks.
					block = line.split("\\s+")[0];
					if (block.equals("Object"))
						vertex.clear();
				} else if (line.equals("}")) {
					block = "";
				} else if (block.equals("Material")) {
					Matcher m = COLOR.matcher(line);
					// Each line of the Material block is one material, indexed by its position; a
					// line without col() becomes opaque white.
					colors.add(m.find() ? toFloats(m.group(1)) : new float[] { 1, 1, 1, 1 });
				} else if (block.equals("vertex")) {
					vertex.add(toFloats(line));
				} else if (block.equals("face")) {
					Matcher m = INDEX.matcher(line);
					if (!m.find())
						continue;
					String[] v = m.group(1).trim().split("\\s+");
					// Faces without M() are grouped under -1 and drawn white.
					int material = m.group(2) == null ? -1 : Integer.parseInt(m.group(2));
					List<Float> list = triangles.get(material);
					if (list == null)
						triangles.put(material, list = new ArrayList<Float>());
					// a polygon of n corners becomes the triangles (0, i, i + 1)
					for (int i = 1; i + 1 < v.length; i++) {
						for (String corner : new String[] { v[0], v[i], v[i + 1] }) {
							for (float c : vertex.get(Integer.parseInt(corner)))
								list.add(c);
						}
					}
				}
			}
			reader.close();
		} catch (IOException | RuntimeException e) {
			Log.e(TAG, "can't load " + name + ": " + e);
			return new ArrayList<Part>();
		}

		List<Part> parts = new ArrayList<Part>();
		for (Map.Entry<Integer, List<Float>> entry : triangles.entrySet()) {
			Part part = new Part();
			int material = entry.getKey();
			part.color = material >= 0 && material < colors.size()
					? colors.get(material) : new float[] { 1, 1, 1, 1 };
			part.count = entry.getValue().size() / 3;
			// A direct buffer in native byte order, four bytes per float, as glVertexPointer
			// needs.
			part.vertices = ByteBuffer.allocateDirect(entry.getValue().size() * 4)
					.order(ByteOrder.nativeOrder()).asFloatBuffer();
			for (float c : entry.getValue())
				part.vertices.put(c);
			// Rewound so that GL reads from the first vertex.
			part.vertices.position(0);
			parts.add(part);
		}
		Log.d(TAG, "loaded " + name + ": " + parts.size() + " materials");
		return parts;
	}

	private static float[] toFloats(String text) {
		// Empty or blank text splits into one empty term, and parseFloat throws on it.
		String[] terms = text.trim().split("\\s+");
		float[] values = new float[terms.length];
		for (int i = 0; i < terms.length; i++)
			values[i] = Float.parseFloat(terms[i]);
		return values;
	}
}
