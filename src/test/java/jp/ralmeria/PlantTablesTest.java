/*
 * Checks the plant chooser, colour averaging inside a marker's quadrilateral, and temperature and
 * place lookups by prefecture name and postal code against fixed values; Robolectric lets Android
 * classes load on the JVM.
 */
package jp.ralmeria;

import static org.junit.Assert.assertEquals;

import jp.nyatla.nyartoolkit.core.raster.rgb.NyARRgbRaster_RGB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlantTablesTest {

	@Test
	public void choosesTheBestMatchingPlant() {
		ChoicePlant choice = new ChoicePlant();
		// Index 6 found here is the key for the name lookup below.
		assertEquals(6, choice.getPlantNum(1000, 20, 0, 6, 13));
		assertEquals("ヤマボウシ", choice.getPlantName(6));
		// indoors rows 0 and 4 both score three; the lower one wins
		assertEquals(0, choice.getPlantNum(700, 20, 1, 6, 0));
		// A zero first argument, or 2 as the third, yields -1, whose name is a single space.
		assertEquals(-1, choice.getPlantNum(0, 20, 1, 6, 0));
		assertEquals(-1, choice.getPlantNum(700, 20, 2, 6, 0));
		assertEquals(" ", choice.getPlantName(-1));
	}

	@Test
	public void averagesTheColourInsideTheMarker() {
		NyARRgbRaster_RGB raster = new NyARRgbRaster_RGB(320, 240);
		byte[] rgb = (byte[]) raster.getBuffer();
		// Every byte starts at 10, so only the painted block differs from the background.
		java.util.Arrays.fill(rgb, (byte) 10);
		for (int y = 10; y <= 20; y++) {
			for (int x = 10; x <= 20; x++) {
				// Offset of pixel (x, y) in a 320-wide raster of three bytes a pixel.
				int p = (y * 320 + x) * 3;
				rgb[p] = (byte) 100;
				rgb[p + 1] = (byte) 200;
				rgb[p + 2] = (byte) 240;
			}
		}
		// Corners (10,10), (20,10), (20,20), (10,20) bound exactly the painted 11 by 11 block.
		GetMarkerRGB square = new GetMarkerRGB(new double[] { 10, 20, 20, 10 }, new double[] { 10, 10, 20, 20 });
		// 180 is (100 + 200 + 240) / 3, the mean of one painted pixel's channels.
		assertEquals(180, square.GetRGB(raster, raster.getSize()));

		// A square wholly at negative coordinates, off the raster, gives 0.
		GetMarkerRGB outside = new GetMarkerRGB(new double[] { -9, -5, -5, -9 }, new double[] { -9, -9, -5, -5 });
		assertEquals(0, outside.GetRGB(raster, raster.getSize()));
	}

	@Test
	public void givesAPrefecturesTemperatures() {
		GetTemperature osaka = new GetTemperature("大阪府");
		// A delta of 0 demands exact double equality with the table's values.
		assertEquals(28.4, osaka.getTemp(8), 0);
		assertEquals(28.4, osaka.getTempHigh(), 0);
		assertEquals(5.8, osaka.getTempLow(), 0);
		assertEquals(27.8, new GetTemperature("京都府").getTemp(8), 0);
		GetTemperature hokkaido = new GetTemperature("北海道");
		assertEquals(22.0, hokkaido.getTempHigh(), 0);
		assertEquals(-4.1, hokkaido.getTempLow(), 0);
		// a name without its suffix is unknown and gets Tokyo's table
		assertEquals(27.1, new GetTemperature("大阪").getTemp(8), 0);
	}

	@Test
	public void givesAPostalCodesTemperatureAndPlace() {
		GetWeather osaka = new GetWeather(5300001);
		assertEquals("大阪", osaka.getposname());
		assertEquals(26, osaka.getPos());
		assertEquals(28.4, osaka.getTemp(7), 0);
		// A negative code gives position 0 and a single-space place name.
		GetWeather unknown = new GetWeather(-1234567);
		assertEquals(0, unknown.getPos());
		assertEquals(" ", unknown.getposname());
	}
}
