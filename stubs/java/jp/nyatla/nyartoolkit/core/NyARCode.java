// Stand-in for the NyARToolkit marker library (not served by any registry): a marker pattern, read
// from ARToolKit's pattern file (four directions, each three colour planes B, G, R of width x height
// values 0-255).
package jp.nyatla.nyartoolkit.core;

import java.io.InputStream;
import java.util.Scanner;

import jp.nyatla.nyartoolkit.NyARException;

public class NyARCode {
	private final int width, height;
	private final int[][] data = new int[4][];

	public NyARCode(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void loadARPatt(InputStream in) throws NyARException {
		Scanner scanner = new Scanner(in, "US-ASCII");
		for (int d = 0; d < 4; d++) {
			data[d] = new int[width * height * 3];
			for (int i = 0; i < data[d].length; i++) {
				if (!scanner.hasNextInt()) {
					throw new NyARException("pattern file too short");
				}
				data[d][i] = scanner.nextInt();
			}
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** The values of one direction: plane B, G, R, each row by row. */
	public int[] getData(int direction) {
		return data[direction];
	}
}
