/*
 * Runs the app in landscape with native graphics and feeds it ten blank frames. It then draws the
 * window into target/screen.png and prints the sensor line, without asserting anything.
 */
package jp.melnetor.nyartoolkit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app in landscape, feeds it camera frames, saves the screen and prints the sensor line. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends Host {
	@Test
	public void start() throws Exception {
		launch(true);
		surface();
		// Ten all-zero frames; the sensor line is drawn from the first one.
		for (int i = 0; i < 10; i++)
			frame(new byte[320 * 240 * 3 / 2]);

		View screen = activity.getWindow().getDecorView();
		// The decor view is painted into an ARGB bitmap of its own size and saved as PNG.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(text(R.id.textmsg));
		System.out.println("screen: target/screen.png");
	}
}
