// Stand-in for the NyARToolkit marker library (not served by any registry): a raster's size.
package jp.nyatla.nyartoolkit.core.types;

public class NyARIntSize {
	public int w;
	public int h;

	public NyARIntSize(int w, int h) {
		this.w = w;
		this.h = h;
	}
}
