// Stand-in for the min3d 3D framework (not served by any registry): a light of the scene.
package min3d.vos;

public class Light {
}
