package jp.melnetor.nyartoolkit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Menu;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.jena.fuseki.main.FusekiServer;
import org.apache.jena.riot.RDFDataMgr;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** The host's part: a device with a camera, its surface, its frames, and the app's servers. */
public abstract class Host {
	protected ActivityController<NyARToolkitAndroidActivity> controller;
	protected NyARToolkitAndroidActivity activity;
	private FusekiServer server;

	/** The device's geocoder: every place lies in the prefecture the last locate() named. */
	@Implements(Geocoder.class)
	public static class JapanGeocoder {
		static String prefecture;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.JAPAN);
			address.setAddressLine(0, "日本");
			address.setAddressLine(1, prefecture);
			address.setAddressLine(2, "中央区");
			return Collections.singletonList(address);
		}
	}

	/** Launches the activity on a device with a camera, as the launcher would. */
	protected void launch(boolean withCamera) {
		if (withCamera)
			ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		controller = Robolectric.buildActivity(NyARToolkitAndroidActivity.class).setup();
		activity = controller.get();
	}

	/** Hands the activity a surface to preview on, as the window would. */
	protected void surface() {
		Surface surface = new Surface(new SurfaceTexture(false));
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SurfaceHolder.class },
				(proxy, method, args) -> method.getName().equals("getSurface") ? surface : null);
		activity.surfaceChanged(holder, 0, 320, 240);
		idle();
	}

	protected Camera camera() {
		return ReflectionHelpers.getField(activity, "mCameraDevice");
	}

	/** Delivers one preview frame (320x240 NV21) to the camera's callback. */
	protected void frame(byte[] data) {
		shadowOf(camera()).invokePreviewCallback(data);
		idle();
	}

	/** The location provider reports a place in prefecture; needs @Config(shadows = JapanGeocoder.class). */
	protected void locate(String prefecture, double latitude, double longitude) {
		JapanGeocoder.prefecture = prefecture;
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		idle();
	}

	/** A sensor of the given type reports values. */
	protected void sense(int type, float... values) {
		activity.onSensorChanged(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(type)).setValues(values).build());
	}

	protected void press(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Opens the options menu and chooses item index (0 Demo, 1 DYDRA, 2 Info). */
	protected Menu select(int index) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.getItem(index));
		idle();
		return menu;
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Answers for dydra.com and files.example from the plant dataset and zips under stubs/. */
	protected void startServer() {
		server = FusekiServer.create().port(80)
				.add("/example-user/gtc", RDFDataMgr.loadDataset("stubs/gtc.ttl"))
				.staticFileBase("stubs/files").build().start();
	}

	/** Leaves the activity, as the user would. */
	protected void stop() {
		if (controller != null)
			controller.pause().stop().destroy();
		controller = null;
	}

	@After
	public void end() {
		stop();
		if (server != null)
			server.stop();
	}
}
