/*
 * Robolectric tests of NyARToolkitAndroidActivity, driven through Host's helpers. They cover
 * launching with and without a light sensor, location provider or camera, the sensor line over the
 * preview, the menus, the min3d scene, orientation rounding and a crop result. Shadows are set up
 * before launch, because the activity registers its listeners and opens the camera as it starts.
 */
package jp.melnetor.nyartoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.widget.TextView;

import java.util.Calendar;

import jp.ralmeria.GetTemperature;

import min3d.animation.AnimationObject3d;
import min3d.core.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * The geocoder shadow lets locate() choose the prefecture that the activity shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.JapanGeocoder.class)
public class ActivityTest extends Host {

	/**
	 * Sensors must be added before launch, because the activity registers its listeners while it
	 * starts; stop() must then remove every one of them.
	 */
	@Test
	public void startsFromTheLauncherWithItsSensors() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(light);
		shadowOf(sensors).addSensor(orientation);
		launch(true);

		Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(NyARToolkitAndroidActivity.class.getName(), launcher.getComponent().getClassName());
		ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, info.screenOrientation);
		// Before any recommendation only the middle button is enabled.
		assertFalse(activity.findViewById(R.id.button1).isEnabled());
		assertTrue(activity.findViewById(R.id.button2).isEnabled());
		assertFalse(activity.findViewById(R.id.button3).isEnabled());
		assertTrue(activity.findViewById(R.id.camera_preview) != null);
		assertTrue(shadowOf(sensors).hasListener(activity, light));
		assertTrue(shadowOf(sensors).hasListener(activity, orientation));
		LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		assertTrue(shadowOf(locations).getRequestLocationUpdateListeners().contains(activity));
		// No toast appears when a light sensor exists.
		assertEquals(null, ShadowToast.getTextOfLatestToast());

		stop();
		assertFalse(shadowOf(sensors).hasListener(activity, light));
		assertFalse(shadowOf(sensors).hasListener(activity, orientation));
		assertFalse(shadowOf(locations).getRequestLocationUpdateListeners().contains(activity));
	}

	/**
	 * With no light sensor a toast reports it, and with every provider disabled no location
	 * listener is registered.
	 */
	@Test
	public void startsWithoutALightSensorOrAnEnabledLocationProvider() {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : locations.getAllProviders())
			shadowOf(locations).setProviderEnabled(provider, false);
		launch(true);
		assertEquals("照度センサーが取得できません．", ShadowToast.getTextOfLatestToast());
		assertFalse(shadowOf(locations).getRequestLocationUpdateListeners().contains(activity));
	}

	/**
	 * The preview runs at 320x240, the size ARToolkitDrawer decodes, and each frame is 320 * 240 *
	 * 3 / 2 = 115200 NV21 bytes.
	 */
	@Test
	public void previewsAndShowsTheSensedPlace() {
		launch(true);
		surface();
		Camera.Size size = camera().getParameters().getPreviewSize();
		assertEquals(320, size.width);
		assertEquals(240, size.height);

		locate("北海道", 43.06, 141.35);
		frame(new byte[320 * 240 * 3 / 2]);
		// Calendar months count from 0, so the label adds 1.
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		String line = "Sensor info.: 北海道," + month + "月," + new GetTemperature("北海道").getTemp(month)
				+ "度(平均気温),";
		// Before any reading arrives, the line shows 0 lux and an orientation of -1.
		assertEquals(line + "0lux,-1度(方位)", text(R.id.textmsg));

		sense(Sensor.TYPE_LIGHT, 1200);
		sense(Sensor.TYPE_ORIENTATION, 90, 0, 0);
		// Frames 2 to 10 leave the line unchanged and only the 11th redraws it, so the line
		// refreshes every tenth frame, starting with the first.
		for (int i = 2; i <= 10; i++)
			frame(new byte[320 * 240 * 3 / 2]);
		assertEquals(line + "0lux,-1度(方位)", text(R.id.textmsg));
		frame(new byte[320 * 240 * 3 / 2]);
		assertEquals(line + "1200lux,90度(方位)", text(R.id.textmsg));
	}

	/**
	 * Without camera info the camera can't open, and the error dialog's neutral button must finish
	 * the activity.
	 */
	@Test
	public void aCameraThatCannotOpenEndsTheActivity() {
		launch(false);
		surface();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Camera error", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void infoMenuShowsTheNotes() {
		launch(true);
		select(2);
		TextView notes = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertTrue(notes.getText().toString().startsWith("注意事項"));
	}

	/**
	 * Expects one light, a far plane of 10000 like the marker projection, and two models scaled
	 * 0.03 and 1, each turned -90 about z and running at 30 frames per second.
	 */
	@Test
	public void initSceneFillsMin3dsScene() {
		launch(true);
		activity.scene = new Scene(activity);
		activity.initScene();
		assertEquals(1, activity.scene.lights().size());
		assertEquals(10000, activity.scene.camera().frustum.zFar(), 0);
		assertEquals(2, activity.scene.numChildren());
		float[] scales = { 0.03f, 1f };
		for (int i = 0; i < 2; i++) {
			AnimationObject3d model = (AnimationObject3d) activity.scene.getChildAt(i);
			assertEquals(-90, model.rotation().z, 0);
			assertEquals(scales[i], model.scale().x, 0);
			assertEquals(scales[i], model.scale().y, 0);
			assertEquals(scales[i], model.scale().z, 0);
			assertEquals(30, model.getFps(), 0);
		}
	}

	/**
	 * Angles round to the nearest right angle, with 45 rounding up: 44 gives 0, 45 gives 90, 315
	 * wraps to 0, -1 gives 0 and 460 gives 90.
	 */
	@Test
	public void roundsOrientationToRightAngles() {
		int[][] cases = { { -1, 0 }, { 44, 0 }, { 45, 90 }, { 134, 90 }, { 135, 180 }, { 224, 180 },
				{ 225, 270 }, { 314, 270 }, { 315, 0 }, { 360 + 100, 90 } };
		for (int[] c : cases)
			assertEquals("" + c[0], c[1], NyARToolkitAndroidActivity.roundOrientation(c[0]));
	}

	/**
	 * A result for request code 1 is handed straight back to the caller, and the activity
	 * finishes.
	 */
	@Test
	public void handsBackACropResultAndFinishes() {
		launch(true);
		Intent data = new Intent().putExtra("data", "cropped");
		activity.onActivityResult(1, Activity.RESULT_OK, data);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("cropped", shadowOf(activity).getResultIntent().getStringExtra("data"));
		assertTrue(activity.isFinishing());
	}
}
