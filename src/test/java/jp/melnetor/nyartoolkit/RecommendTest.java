/*
 * Tests the recommendation flow against the endpoint served by Host.startServer. It covers which
 * plants come back for the sensed place and light, the text and button states afterwards, browsing
 * between plants, toggling growth, and the fallback when no server answers. modelNames reads the
 * renderer's model array and is shared with DemoTest; model builds the expected path of a model
 * file on external storage.
 */
package jp.melnetor.nyartoolkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.Sensor;
import android.os.Environment;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.JapanGeocoder.class)
public class RecommendTest extends Host {
	static final String AGLAONEMA = "アグラオネマ: サトイモ科の観葉植物。耐陰性が強く、明るい日陰の室内で育てやすい。";
	static final String CALATHEA = "カラテア: クズウコン科の観葉植物。葉の模様が美しく、直射日光を避けた室内で育てる。";

	/** Starts the servers and the app, with no light and no location (Tokyo). */
	private void startWithTheServers() {
		startServer();
		launch(true);
		surface();
	}

	/** Starts the app in dim Tokyo and presses Recommend. */
	private void recommendInDimTokyo() {
		startWithTheServers();
		press(R.id.button2);
	}

	private int modelNum() {
		return ReflectionHelpers.getField(activity, "modelNum");
	}

	static String[] modelNames() {
		Object renderer = ReflectionHelpers.getStaticField(NyARToolkitAndroidActivity.class, "mRenderer");
		return ReflectionHelpers.getField(renderer, "modelName");
	}

	/**
	 * For example, aglaonema2 gives the path under external storage ending in
	 * gtc/aglaonema2/aglaonema2.mqo.
	 */
	static String model(String name) {
		return Environment.getExternalStorageDirectory() + "/gtc/" + name + "/" + name + ".mqo";
	}

	/**
	 * Runs the AsyncTask on its own thread and joins it, so the background work ends before
	 * performClick returns while the main-thread result waits for idle().
	 */
	@Test
	public void recommendsPlantsFromTheEndpointAndLoadsTheirModels() {
		startWithTheServers();
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			Thread worker = new Thread(task);
			worker.start();
			try {
				worker.join();
			} catch (InterruptedException e) {
			}
		});
		activity.findViewById(R.id.button2).performClick();
		// the task's own thread loads the models, before the main thread runs again
		assertTrue(ReflectionHelpers.getStaticField(NyARToolkitAndroidActivity.class, "dataLoaded"));
		idle();
		// Only after idle does the result reach the views: the first plant's text, both arrow
		// buttons and the growth label.
		assertEquals(AGLAONEMA, text(R.id.textmsg2));
		assertTrue(activity.findViewById(R.id.button1).isEnabled());
		assertTrue(activity.findViewById(R.id.button3).isEnabled());
		assertEquals("After growth...", text(R.id.button2));
		// Each plant contributes its model and its grown model, in that order.
		String[] models = { model("aglaonema"), model("aglaonema2"), model("calathea"), model("calathea2") };
		assertArrayEquals(models, modelNames());
		for (String name : models)
			assertTrue(name, new File(name).exists());
	}

	/**
	 * Another prefecture at 20000 lux must return neither of the dim-Tokyo plants.
	 */
	@Test
	public void brightKanagawaGetsOtherPlantsThanDimTokyo() {
		startWithTheServers();
		locate("神奈川県", 35.44, 139.64);
		sense(Sensor.TYPE_LIGHT, 20000);
		press(R.id.button2);
		assertTrue(text(R.id.textmsg).startsWith("Sensor info.: 神奈川県,"));
		assertFalse(text(R.id.textmsg2).startsWith("アグラオネマ"));
		assertFalse(text(R.id.textmsg2).startsWith("カラテア"));
	}

	/**
	 * Without startServer the request fails: a mushroom with its two models is shown instead, and
	 * the endpoint menu shows a connection error.
	 */
	@Test
	public void showsMushroomsWhenTheEndpointFails() {
		launch(true);
		surface();
		press(R.id.button2);
		assertTrue(text(R.id.textmsg2).startsWith("シイタケ: "));
		assertArrayEquals(new String[] { model("mushroom"), model("mushroom2") }, modelNames());
		select(1);
		String answer = ((TextView) ((ScrollView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView())
				.getChildAt(0)).getText().toString();
		assertTrue(answer, answer.contains("Connect"));
	}

	/**
	 * The growth button flips between model 0 and its grown model 1 and swaps the label.
	 */
	@Test
	public void togglesGrowth() {
		recommendInDimTokyo();
		press(R.id.button2);
		assertEquals(1, modelNum());
		assertEquals("Before growth...", text(R.id.button2));
		press(R.id.button2);
		assertEquals(0, modelNum());
		assertEquals("After growth...", text(R.id.button2));
	}

	/**
	 * Flings do nothing before a recommendation. The buttons step two models, one plant, at a time
	 * and stop at the ends, so with two plants modelNum stays between 0 and 2. A fling at -400
	 * moves forward and one at 400 moves back, while 200 is expected to leave the plant unchanged.
	 */
	@Test
	public void browsesThePlantsWithButtonsAndFlings() {
		startWithTheServers();
		activity.onFling(null, null, -400, 0);
		assertEquals(0, modelNum());
		press(R.id.button2);
		press(R.id.button3);
		assertEquals(2, modelNum());
		assertEquals(CALATHEA, text(R.id.textmsg2));
		press(R.id.button3);
		assertEquals(2, modelNum());
		press(R.id.button1);
		assertEquals(0, modelNum());
		assertEquals(AGLAONEMA, text(R.id.textmsg2));
		press(R.id.button1);
		assertEquals(0, modelNum());

		activity.onFling(null, null, -400, 0);
		assertEquals(CALATHEA, text(R.id.textmsg2));
		activity.onFling(null, null, 200, 0);
		assertEquals(2, modelNum());
		activity.onFling(null, null, 400, 0);
		assertEquals(AGLAONEMA, text(R.id.textmsg2));
	}

	/**
	 * The endpoint menu shows the raw XML answer, which must include the first plant's name as a
	 * literal.
	 */
	@Test
	public void dydraMenuShowsTheEndpointsAnswer() {
		recommendInDimTokyo();
		select(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("DYDRA.com response", shadowOf(dialog).getTitle());
		String answer = ((TextView) ((ScrollView) shadowOf(dialog).getView()).getChildAt(0)).getText().toString();
		assertTrue(answer, answer.startsWith("<?xml") && answer.contains("<literal>アグラオネマ</literal>"));
	}
}
