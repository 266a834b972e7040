// Stand-in for the NyARToolkit marker library (not served by any registry): a raster of three bytes a
// pixel, R, G and B, row by row.
package jp.nyatla.nyartoolkit.core.raster.rgb;

import jp.nyatla.nyartoolkit.core.raster.INyARRaster;
import jp.nyatla.nyartoolkit.core.types.NyARIntSize;

public class NyARRgbRaster_RGB implements INyARRaster {
	private final NyARIntSize size;
	private final byte[] buffer;

	public NyARRgbRaster_RGB(int width, int height) {
		size = new NyARIntSize(width, height);
		buffer = new byte[width * height * 3];
	}

	public Object getBuffer() {
		return buffer;
	}

	public NyARIntSize getSize() {
		return size;
	}
}
