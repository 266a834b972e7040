/*
 * Checks the GL overlay in landscape. With the marker in view the renderer draws the current model
 * at the detected pose; without it nothing is drawn; it follows model changes and is removed on
 * pause. In portrait no overlay is added. Because no GL thread runs, the test calls the renderer
 * itself with a proxy GL10 that records every call.
 */
package jp.melnetor.nyartoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Vibrator;
import android.widget.FrameLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class OverlayTest extends Host {
	private final List<String> calls = new ArrayList<String>();
	/**
	 * Holds the last matrix loaded; onDrawFrame loads the projection and then the modelview, so
	 * after a draw it holds the modelview.
	 */
	private float[] matrix;
	/** Records the renderer's GL calls; Robolectric runs no GL thread. */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				// Cloned because the renderer keeps reusing its own arrays.
				if (method.getName().equals("glLoadMatrixf"))
					matrix = ((float[]) args[0]).clone();
				// Each call is recorded as its name and arguments, for example glDrawArrays[4, 0,
				// 18], which means GL_TRIANGLES with 18 vertices.
				calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
				return null;
			});

	/** A camera frame (NV21) of white paper; with the marker, the printed pattern 100 pixels wide. */
	private byte[] paper(boolean marker) {
		byte[] nv21 = new byte[320 * 240 * 3 / 2];
		// A byte of 128 makes both chroma values zero, so only the Y plane matters.
		Arrays.fill(nv21, (byte) 128);
		// The raw pattern resource holds 256 numbers, one 16 by 16 grid.
		Scanner pattern = new Scanner(activity.getResources().openRawResource(R.raw.patthana));
		int[] cells = new int[256];
		for (int i = 0; i < 256; i++)
			cells[i] = pattern.nextInt();
		for (int y = 0; y < 240; y++) {
			for (int x = 0; x < 320; x++) {
				// A black square 100 pixels wide (x from 110 to 209, y from 70 to 169) whose
				// middle 50 pixels show the pattern. Each cell is 50 / 16 = 3.125 pixels, so x =
				// 138 falls in column 0, and a cell is dark when its value is below 128.
				boolean dark = marker && x >= 110 && x < 210 && y >= 70 && y < 170;
				if (dark && x >= 135 && x < 185 && y >= 95 && y < 145)
					dark = cells[(int) ((y - 95) / 3.125) * 16 + (int) ((x - 135) / 3.125)] < 128;
				// Y bytes of 16 and 235 decode to RGB values of 0 and 254.
				nv21[y * 320 + x] = (byte) (dark ? 16 : 235);
			}
		}
		return nv21;
	}

	private List<String> drawn() {
		calls.clear();
		renderer().onDrawFrame(gl);
		return calls;
	}

	private GLSurfaceView.Renderer renderer() {
		return ReflectionHelpers.getStaticField(NyARToolkitAndroidActivity.class, "mRenderer");
	}

	private boolean overlaid() {
		FrameLayout frame = activity.findViewById(R.id.frame);
		for (int i = 0; i < frame.getChildCount(); i++)
			if (frame.getChildAt(i) instanceof GLSurfaceView)
				return true;
		return false;
	}

	/**
	 * onSurfaceCreated is called by hand and must show and then hide the loading dialog. A draw
	 * with 18 vertices at z = -280 places the model 280 units in front of the camera, and the
	 * first sighting vibrates for 100 ms.
	 */
	@Test
	public void drawsTheCurrentModelAtTheMarker() {
		startServer();
		launch(true);
		surface();
		select(0);
		assertTrue(overlaid());

		renderer().onSurfaceCreated(gl, null);
		idle();
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading ...", shadowOf(loading).getMessage());
		assertFalse(loading.isShowing());
		renderer().onSurfaceChanged(gl, 320, 240);

		frame(paper(true));
		List<String> calls = drawn();
		assertTrue(calls.toString(), calls.contains("glColor4f[0.3, 0.8, 0.3, 1.0]"));
		assertTrue(calls.contains("glDrawArrays[4, 0, 18]"));
		assertEquals(-280, matrix[14], 1);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());

		// With no marker in the frame nothing is drawn.
		frame(paper(false));
		assertFalse(drawn().contains("glDrawArrays[4, 0, 18]"));

		// The right button switches to another model, and that model's colour appears instead.
		press(R.id.button3);
		frame(paper(true));
		assertTrue(drawn().contains("glColor4f[0.9, 0.8, 0.2, 1.0]"));

		controller.pause();
		assertFalse(overlaid());
	}

	@Test
	@Config(qualifiers = "port")
	public void noOverlayInPortrait() {
		startServer();
		launch(true);
		surface();
		select(0);
		assertFalse(overlaid());
	}
}
