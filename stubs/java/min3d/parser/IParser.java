// Stand-in for the min3d 3D framework (not served by any registry): a model parser.
package min3d.parser;

import min3d.animation.AnimationObject3d;

public interface IParser {
	void parse();

	AnimationObject3d getParsedAnimationObject();
}
