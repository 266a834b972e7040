// Stand-in for the min3d 3D framework (not served by any registry): makes a parser for a raw
// resource. The MD2 parser reads the key frames' vertices and the triangles.
package min3d.parser;

import android.content.res.Resources;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import min3d.animation.AnimationObject3d;

public class Parser {
	public enum Type { MD2 }

	public static IParser createParser(Type type, Resources resources, String resourceID,
			boolean generateMipMap) {
		// Ignores type and generateMipMap; min3d's Parser picks the parser by type and hands
		// generateMipMap to it.
		return new MD2Parser(resources, resourceID);
	}

	private static class MD2Parser implements IParser {
		private static final int IDENT = ('2' << 24) | ('P' << 16) | ('D' << 8) | 'I';
		private final Resources resources;
		private final String resourceID;
		private AnimationObject3d object;

		MD2Parser(Resources resources, String resourceID) {
			this.resources = resources;
			this.resourceID = resourceID;
		}

		public void parse() {
			int id = resources.getIdentifier(resourceID, null, null);
			if (id == 0) {
				Log.i("Min3D", "no resource " + resourceID);
				return;
			}
			try {
				InputStream in = resources.openRawResource(id);
				ByteBuffer b = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
				in.close();
				if (b.getInt(0) != IDENT || b.getInt(4) != 8) {
					Log.i("Min3D", "not MD2: " + resourceID);
					return;
				}
				int frameSize = b.getInt(16), numXyz = b.getInt(24), numTris = b.getInt(32);
				int numFrames = b.getInt(40), ofsTris = b.getInt(48), ofsFrames = b.getInt(56);
				float[][] frames = new float[numFrames][numXyz * 3];
				for (int f = 0; f < numFrames; f++) {
					int ofs = ofsFrames + f * frameSize;
					for (int v = 0; v < numXyz * 3; v++) {
						int c = v % 3, packed = b.get(ofs + 40 + (v / 3) * 4 + c) & 0xff;
						frames[f][v] = packed * b.getFloat(ofs + c * 4) + b.getFloat(ofs + 12 + c * 4);
					}
				}
				short[] faces = new short[numTris * 3];
				for (int i = 0; i < faces.length; i++) {
					faces[i] = b.getShort(ofsTris + (i / 3) * 12 + (i % 3) * 2);
				}
				object = new AnimationObject3d(frames, faces);
			} catch (IOException | IndexOutOfBoundsException e) {
				Log.i("Min3D", "can't read " + resourceID + ": " + e);
			}
		}

		public AnimationObject3d getParsedAnimationObject() {
			return object;
		}
	}
}
