// Stand-in for the NyARToolkit marker library (not served by any registry): an image the detector reads.
package jp.nyatla.nyartoolkit.core.raster;

import jp.nyatla.nyartoolkit.core.types.NyARIntSize;

public interface INyARRaster {
	Object getBuffer();

	NyARIntSize getSize();
}
