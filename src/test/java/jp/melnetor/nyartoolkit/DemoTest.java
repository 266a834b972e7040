/*
 * Checks that the Demo menu item shows a fixed set of plants, with the two sets alternating on
 * each launch. It also checks that the renderer gets both model files of each plant, downloaded
 * from the stub server.
 */
package jp.melnetor.nyartoolkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoTest extends Host {

	/**
	 * Model names come in pairs per plant, so plants a and b give a, a2, b, b2; the menu item must
	 * be disabled once it has been used.
	 */
	private void demo(String first, String... plants) {
		launch(true);
		surface();
		Menu menu = select(0);
		assertTrue(text(R.id.textmsg2).startsWith(first + ": "));
		assertFalse(menu.getItem(0).isEnabled());
		String[] models = new String[plants.length * 2];
		for (int i = 0; i < models.length; i++)
			models[i] = RecommendTest.model(plants[i / 2] + (i % 2 == 0 ? "" : "2"));
		assertArrayEquals(models, RecommendTest.modelNames());
		for (String name : models)
			assertTrue(name, new File(name).exists());
		stop();
	}

	/**
	 * The first and third launches must show the same set.
	 */
	@Test
	public void showsThreePlantsALaunchInTurn() {
		startServer();
		demo("アグラオネマ", "aglaonema", "akinire", "dracaena");
		demo("イロハモミジ", "irohamomiji", "calathea", "keyaki");
		demo("アグラオネマ", "aglaonema", "akinire", "dracaena");
	}
}
