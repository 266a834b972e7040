/*
 * Shows a camera preview and overlays plant 3D models chosen from the device's surroundings.
 * onCreate registers for location, light and orientation updates and wires the buttons.
 * surfaceChanged opens the camera, and each preview frame goes to the drawer once models are
 * loaded; the one-shot callback is re-armed by restarting the preview. The middle button reads the
 * month, prefecture and temperature, builds a SPARQL query from an asset template and parses the
 * XML reply into labels, comments and zip URLs; the Demo menu item reads three rows from a local
 * table instead. A background task then downloads and unzips the models and builds the renderer,
 * and static fields share the renderer, drawer, handler and load flag with that task. The
 * translucent GL overlay exists only in landscape while resumed, initialized and loaded, and
 * changeGLSurfaceViewState adds or removes it as those conditions change.
 */
package jp.melnetor.nyartoolkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Xml;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.camera.CameraHardwareException;
import com.android.camera.CameraHolder;
import com.android.camera.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jp.ralmeria.GetTemperature;

import min3d.animation.AnimationObject3d;
import min3d.core.Scene;
import min3d.interfaces.ISceneController;
import min3d.parser.IParser;
import min3d.parser.Parser;
import min3d.vos.Light;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NyARToolkitAndroidActivity extends Activity
implements OnClickListener, SurfaceHolder.Callback, ISceneController,
SensorEventListener, LocationListener, OnGestureListener{
	public final static String TAG = "NyARToolkitAndroid";

	public Scene scene;

	// Menu and Dialog
	private static final int MENU_DEMO = 0;
	/**
	 * Menu ids equal the order in which onCreateOptionsMenu adds the items, so
	 * menu.getItem(MENU_DEMO) finds the Demo item by its position.
	 */
	private static final int MENU_DYDRA = 1;

	/**
	 * Dialog ids are a separate namespace from menu ids, so the value 0 here does not clash with
	 * MENU_DEMO.
	 */
	private static final int DIALOG_LOADING = 0;
	private static final int MENU_INFO = 2;
	
	/**
	 * Stored in mStatus each time startPreview succeeds.
	 */
	private static final int IDLE = 0x01;

	/**
	 * MainHandler message codes. Codes 2 to 7 are distinct, so the switch in handleMessage can
	 * tell them apart; CROP_MSG is used as an activity request code, not as a message.
	 */
	private static final int CLEAR_SCREEN_DELAY = 4;
	/**
	 * Last rounded device orientation, one of 0, 90, 180 or 270, kept up to date by the listener
	 * built in initializeFirstTime.
	 */
	private int mLastOrientation = 0;
	private static final int CROP_MSG = 1;
	private static final int FIRST_TIME_INIT = 2;
	private static final int RESTART_PREVIEW = 3;
	/**
	 * 2 * 60 * 1000 = 120000 ms: keepScreenOnAwhile posts CLEAR_SCREEN_DELAY this long after it
	 * sets the keep-screen-on flag.
	 */
	private static final int SCREEN_DELAY = 2 * 60 * 1000;
	private static final int SET_CAMERA_PARAMETERS_WHEN_IDLE = 5;
	private int mStatus = IDLE;
	
	// CameraSettings
	private Camera mCameraDevice;
	/**
	 * True between a successful startPreview and the next stopPreview or closeCamera; startPreview
	 * applies camera parameters only while it is false.
	 */
	private boolean mPreviewing;
	/**
	 * Set by surfaceChanged and cleared by surfaceDestroyed; onResume starts the preview and
	 * initialization only while it is non-null.
	 */
	private SurfaceHolder mSurfaceHolder = null;
	private SurfaceView mSurfaceView;
	/**
	 * Set by the preview thread in surfaceChanged; while it is true, onResume makes no further
	 * attempt to start the preview.
	 */
	private boolean mStartPreviewFail = false;
	private Camera.Parameters mParameters;
	/**
	 * A single instance, registered as a one-shot callback before every camera start, so each
	 * registration delivers at most one frame.
	 */
	private PreviewCallback mPreviewCallback = new PreviewCallback();
	private static final int SNAPSHOT_IN_PROGRESS = 2;

	// TextView
	private TextView mTextMsg;
	/**
	 * mTextMsg shows the sensor summary, and this view shows the label and comment of the plant
	 * currently selected.
	 */
	private TextView mTextMsg2;

	// LocationManager
	private LocationManager mLocationManager;

	// Resources and AssetManager
	private static Resources resources;
	/**
	 * Assigned at the end of onCreate and read by static methods (makeQuery, load3DCG,
	 * changeGLSurfaceViewState, initializeGLSurfaceView), which therefore must not run before
	 * onCreate.
	 */
	private static AssetManager assetManager;

	static FrameLayout frame;
	private SharedPreferences mPreferences;
	private OrientationEventListener mOrientationListener;
	/**
	 * Non-null exactly while the overlay view is attached to the frame; changeGLSurfaceViewState
	 * uses this null check to decide whether to add or remove it.
	 */
	private static GLSurfaceView mGLSurfaceView = null;
	/**
	 * Built lazily when the overlay is attached and set back to null when it is removed, so each
	 * re-attach builds a new drawer around the current mRenderer.
	 */
	private static ARToolkitDrawer arToolkitDrawer = null;
	private static MediaPlayer mMediaPlayer = null;

	// Menu and Buttons
	private Menu menu;
	/**
	 * b1 steps back one plant, b3 steps forward one plant, and b2 first loads the models and
	 * afterwards toggles between before and after growth.
	 */
	private Button b1, b2, b3;

	// GestureDetector
	private GestureDetector gestureDetector;
	/**
	 * Static so that the static load3DCG can hand it to the renderer.
	 */
	private static Vibrator vibrator;
	
	// 3DCG
	private static ModelRenderer mRenderer;
	/**
	 * Set true only as the last step of load3DCG, on the background thread, so the preview
	 * callback and overlay logic never see a renderer that is half built; surfaceChanged resets it
	 * to false.
	 */
	private static boolean dataLoaded = false;
	/**
	 * Number of model URLs loaded, which equals the number of valid modelNum values.
	 */
	private static int modelSize;
	/**
	 * Model index: each plant has two consecutive entries, even for before growth and odd for
	 * after, so plant k is models 2k and 2k+1.
	 */
	private int modelNum = 0;
	private static String gtcdir;
	private static float[] modelScale;

	// Handlers
	public static final int SHOW_LOADING = 6;
	/**
	 * Public codes that any holder of mHandler, such as the renderer given it in load3DCG, can
	 * send to show or hide the loading dialog.
	 */
	public static final int HIDE_LOADING = 7;
	private static Handler pdhandler;
	/**
	 * Created on the UI thread in onCreate, so the messages it handles run on that thread even
	 * when sent from other threads.
	 */
	private static Handler mHandler = null;

	// Location, Light and Azimuth
	private Location loc = null;
	/**
	 * Latest light reading in lux, truncated to an int.
	 */
	private int lux = 0;
	/**
	 * Azimuth in degrees from the orientation sensor; it stays -1 if the device has no such
	 * sensor.
	 */
	private int azm = -1;
	/**
	 * Mean, low and high temperature for the current month and prefecture; a mean of exactly 0
	 * makes the preview callback look it up again.
	 */
	private double temp = 0, ltemp = 0, htemp = 0;
	private static boolean mFirstTimeInitialized;
	/**
	 * Prefecture text from getMonthPrefTemp; it is null until that method has run, and makeQuery
	 * calls equals on it.
	 */
	private String pref = null;
	private int month = 0;
	/**
	 * Static because the static changeGLSurfaceViewState reads it; onResume and onPause set it
	 * before anything else that depends on it.
	 */
	private static boolean mPausing;
	
	// LOD
	private boolean afterGrowth = false;
	/**
	 * afterGrowth is true while b2 has moved modelNum to the odd (after growth) entry. The
	 * URL-encoded query from makeQuery is appended to this endpoint.
	 */
	private String endpoint = "http://dydra.com/example-user/gtc/sparql?query=";
	private String qfile = "sparqlquery.txt";
	/**
	 * Holds the last reply body, the exception text of a failed request, or null after an HTTP
	 * error; the DYDRA menu item shows it as it is.
	 */
	private String dydraresponse = "no response yet.";	
	/**
	 * Tab-separated asset read by setThreePlant: column 0 is the label, 3 the comment, and 15 and
	 * 16 the before and after zip URLs.
	 */
	private String pfile = "plantdata-utf.txt";
	/**
	 * Private app file that holds the next start row for setThreePlant as a single byte.
	 */
	private String sfile = "gtc_setting";
	
	/**
	 * Parallel lists with one entry per plant, filled by queryAndParseLOD, setThreePlant or the
	 * fallback in ClickListener2; nothing here clears them.
	 */
	private List<String> label = new ArrayList<String>();
	private List<String> comment = new ArrayList<String>();

	private String gtcfileserver = "http://files.example/gtc/";
	
	/**
	 * Builds the modal, non-cancelable loading dialog with a blurred background; MainHandler shows
	 * and hides it for SHOW_LOADING and HIDE_LOADING.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_LOADING:
			ProgressDialog pd = new ProgressDialog(this);
			dialog = pd;
			pd.setMessage("Loading ...");
			pd.setCancelable(false);
			pd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
					WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	/**
	 * Snaps an angle to the nearest quarter turn, with 45-degree bands: 130 gives 90, 200 gives
	 * 180, 320 gives 0, and ORIENTATION_UNKNOWN is treated as 0.
	 */
	public static int roundOrientation(int orientationInput) {
		int orientation = orientationInput;
		if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
			orientation = 0;
		// The listener adds 90 before calling, so inputs reach 449; for example 400 % 360 = 40,
		// which rounds to 0.
		orientation = orientation % 360;
		int retVal;
		if (orientation < (0 * 90) + 45) {
			retVal = 0;
		} else if (orientation < (1 * 90) + 45) {
			retVal = 90;
		} else if (orientation < (2 * 90) + 45) {
			retVal = 180;
		} else if (orientation < (3 * 90) + 45) {
			retVal = 270;
		} else {
			retVal = 0;
		}
		return retVal;
	}

	/**
	 * Runs once per process through the FIRST_TIME_INIT message, guarded by the static flag; later
	 * resumes use initializeSecondTime.
	 */
	private void initializeFirstTime() {
		if (!mFirstTimeInitialized) {
			Log.d(TAG, "initializeFirstTime");
			mOrientationListener = new OrientationEventListener(this) {
				@Override
				public void onOrientationChanged(int orientation) {
					if (orientation != ORIENTATION_UNKNOWN) {
						// Adds a quarter turn before rounding, so a raw reading of 0 is stored as
						// 90.
						orientation += 90;
					}
					orientation = roundOrientation(orientation);
					if (orientation != mLastOrientation) {
						mLastOrientation = orientation;
					}
				}
			};
			mOrientationListener.enable();
			// Set before changeGLSurfaceViewState, which attaches the overlay only when this flag
			// is already true.
			mFirstTimeInitialized = true;
			changeGLSurfaceViewState(this);
		}
	}

	/**
	 * Called from onResume once first-time initialization has been done; it only re-checks whether
	 * the overlay should be attached.
	 */
	private void initializeSecondTime() {
		Log.d(TAG, "initializeSecondTime");
		changeGLSurfaceViewState(this);
	}

	/**
	 * Handles one camera frame: it passes the frame to the drawer, refreshes the sensor text now
	 * and then, and re-arms the one-shot callback.
	 */
	private final class PreviewCallback implements Camera.PreviewCallback {
		/**
		 * Frame counter: the text is refreshed on the first frame and then every tenth, since the
		 * counter is reset to 0 and incremented straight after.
		 */
		private int count = 0;
		
		public void onPreviewFrame(byte[] data, Camera camera) {
			Log.d(TAG, "PreviewCallback.onPreviewFrame");
			// Frames that arrive after onPause are dropped, and the preview is not restarted, so
			// frames stop until the next resume.
			if (!mPausing) {
				if (dataLoaded) {
					Log.d(TAG, "dataLoaded: " + dataLoaded);
					if (arToolkitDrawer != null)
						arToolkitDrawer.draw(data, modelNum);
				}

				if ((count % 10) == 0) {
					// This can run the geocoder lookup on the camera callback thread whenever the
					// mean temperature is still 0.
					if (temp == 0)
						getMonthPrefTemp();
					mTextMsg.setText("Sensor info.: " + pref + "," + month
							+ "月," + temp + "度(平均気温)," + lux + "lux," + azm + "度(方位)");
					count = 0;
				}
				// The callback is one-shot, so without this restart no further frames would
				// arrive.
				restartPreview();
				count++;
			}
		}
	}

	/**
	 * Dispatches initialization, preview restart, screen-timeout and loading-dialog requests onto
	 * the UI thread.
	 */
	private class MainHandler extends Handler {
		public void handleMessage(Message msg) {
			Log.d(TAG, "handleMessage");
			
			switch (msg.what) {
			case FIRST_TIME_INIT:
				initializeFirstTime();
				break;
			case RESTART_PREVIEW:
				restartPreview();
				break;
			case CLEAR_SCREEN_DELAY:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				break;
			case SHOW_LOADING:
				showDialog(DIALOG_LOADING);
				break;
			case HIDE_LOADING:
				// dismissDialog throws IllegalArgumentException if the dialog was never shown; it
				// is caught so that HIDE_LOADING without a matching SHOW_LOADING does nothing.
				try {
					dismissDialog(DIALOG_LOADING);
					removeDialog(DIALOG_LOADING);
				} catch (IllegalArgumentException e) {
				}
				break;
			}
		}
	}

	/**
	 * Shows a spinner, loads the models on a worker thread, then attaches the overlay on the UI
	 * thread. It uses the array given to the constructor, and the execute argument is ignored.
	 */
	static class DataAsyncTask extends AsyncTask<String, Integer, Long>
			implements SearchManager.OnCancelListener {
		Context context;
		String[] metaseq;
		ProgressDialog pdialog;

		DataAsyncTask(Context context, String[] metaseq) {
			this.context = context;
			this.metaseq = metaseq;
		}

		@Override
		protected void onPreExecute() {
			Log.d("AsyncTask", "onPreExecute");
			pdialog = new ProgressDialog(context);
			pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pdialog.setMessage("Loading 3DCG...");
			pdialog.setMax(100);
			pdialog.show();
			pdialog.setProgress(0);
		}

		@Override
		protected Long doInBackground(String... metaseq) {
			Log.d("AsyncTask", "doInBackground");

			load3DCG(this.metaseq);
			// Progress 0 is the signal: onProgressUpdate runs on the UI thread, so the overlay is
			// attached there only after load3DCG has returned.
			publishProgress(0);
			// The result is only logged in onPostExecute.
			return 123L;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			Log.d("AsyncTask", "onProgressUpdate");
			pdialog.setProgress(values[0]);

			if (values[0] == 0) {
				changeGLSurfaceViewState(context);
			}
		}

		@Override
		protected void onCancelled() {
			Log.d("AsyncTask", "onCancelled");
			pdialog.dismiss();
		}

		@Override
		protected void onPostExecute(Long result) {
			Log.d("AsyncTask", "onPostExecute - " + result);
			pdialog.dismiss();
		}

		public void onCancel(DialogInterface dialog) {
			Log.d("AsyncTask", "Dialog onCancell... calling cancel(true)");
			this.cancel(true);
		}

		public void onCancel() {
		}

	}

	/**
	 * Must be called off the UI thread, since it makes a blocking HTTP request. It returns the
	 * model URLs in before/after pairs, or null when the request fails, returns status 400 or
	 * above, or throws while closing. As a side effect it appends to label and comment.
	 */
	public String[] queryAndParseLOD() {
		Log.d(TAG, "queryLOD");
		String query = makeQuery(pref, month, temp, lux, azm);
		Log.i("LOD", "query: " + query);

		HttpGet httpGetObj = new HttpGet(endpoint + query);
		httpGetObj.setHeader("Accept", "application/sparql-results+xml");

		HttpClient httpClientObj = new DefaultHttpClient();
		HttpParams httpParamsObj = httpClientObj.getParams();

		InputStream inputStreamObj = null;
		InputStreamReader inputStreamReaderObj = null;
		BufferedReader bufferedReaderObj = null;

		HttpConnectionParams.setConnectionTimeout(httpParamsObj, 10000);
		HttpConnectionParams.setSoTimeout(httpParamsObj, 10000);
		httpParamsObj.setParameter(CoreProtocolPNames.USER_AGENT, "gtc sparqlHttp ua");

		// Use HTTP GET method
		dydraresponse = null;
		// dydraresponse was just set to null, so a status of 400 or above leaves it null, and the
		// check below returns null.
		try {
			HttpResponse httpResponseObj = httpClientObj.execute(httpGetObj);
			// Any status below 400 is read as a result, including redirect codes.
			if (httpResponseObj.getStatusLine().getStatusCode() < 400) {
				inputStreamObj = httpResponseObj.getEntity().getContent();
				inputStreamReaderObj = new InputStreamReader(inputStreamObj);
				bufferedReaderObj = new BufferedReader(inputStreamReaderObj);
				StringBuilder stringBuilderObj = new StringBuilder();
				String sLine = null;
				// readLine strips line breaks, so the lines are joined end to end.
				while ((sLine = bufferedReaderObj.readLine()) != null) {
					stringBuilderObj.append(sLine);
				}
				dydraresponse = stringBuilderObj.toString();
			}
		} catch (Exception excObj) {
			Log.i("LOD", "failed");
			dydraresponse = excObj.toString();
			excObj.printStackTrace();
			return null;
		} finally {
			// A return inside finally replaces any earlier result, so an IOException while closing
			// gives null even after a successful read.
			try {
				if (bufferedReaderObj != null) {
					bufferedReaderObj.close();
				}
				if (inputStreamObj != null) {
					inputStreamObj.close();
				}
				if (inputStreamReaderObj != null) {
					inputStreamReaderObj.close();
				}
			} catch (IOException e) {
				return null;
			}
		}
		Log.i("LOD", "result: " + dydraresponse);

		// No response body (HTTP error status)
		if (dydraresponse == null) {
			return null;
		}

		// Parse SPARQL-XML
		XmlPullParser xmlPullParser = Xml.newPullParser();
		// A failure here is only logged; parsing then goes on and any exception it causes is
		// caught below.
		try {
			xmlPullParser.setInput(new StringReader(dydraresponse));
		} catch (XmlPullParserException e1) {
			Log.d("LOD", "Error");
		}

		List<String> metaseq = new ArrayList<String>();

		try {
			int eventType = xmlPullParser.getEventType();
			// lbl, cmt, mqo and mqo2 record which binding was opened last; frg records that a
			// literal or uri child has started, so the next TEXT event is taken as that binding's
			// value.
			boolean lbl = false, cmt = false, mqo = false, mqo2 = false, frg = false;
		
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_DOCUMENT) {
					Log.d("LOD", "Start document");
				} else if (eventType == XmlPullParser.END_DOCUMENT) {
					Log.d("LOD", "End document");
				} else if (eventType == XmlPullParser.START_TAG) {
					String tag = xmlPullParser.getName();
					Log.d("LOD", "Start tag: " + tag);
					
					if (tag.equals("binding")) {
						String atr = xmlPullParser.getAttributeValue(null, "name");
						Log.d("LOD", "Attribute: " + atr);						
						if (atr.equals("lbl")) lbl = true;
						if (atr.equals("cmt")) cmt = true;
						if (atr.equals("mqo")) mqo = true;
						if (atr.equals("mqo2")) mqo2 = true;
					} else if (tag.equals("literal") || tag.equals("uri")) {
						frg = true;
					}
					
				} else if (eventType == XmlPullParser.END_TAG) {
					Log.d("LOD", "End tag: " + xmlPullParser.getName());
				} else if (eventType == XmlPullParser.TEXT) {
					String value = xmlPullParser.getText();
					Log.d("LOD", "Value: " + value);
					if (frg) {
						if (lbl) {
							label.add(value); lbl = false;
						} else if (cmt) {
							comment.add(value); cmt = false;
						} else if (mqo) {
							// Each mqo value is added twice as a placeholder pair. Example: mqo
							// "a.zip" followed by mqo2 "b.zip" gives [a.zip, b.zip], and a result
							// with no mqo2 leaves [a.zip, a.zip].
							metaseq.add(value); metaseq.add(value); mqo = false; 
						} else if (mqo2) {
							// Overwrites the second copy of the last mqo value, so an mqo value
							// must come earlier in the same reply.
							metaseq.set(metaseq.size()-1, value); mqo2 = false;
						} 
						frg = false;
					}
				}
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("LOD", "Error");
		}
		
		Log.d("LOD", "label: " + label.toString());
		Log.d("LOD", "comment: " + comment.toString());
		Log.d("LOD", "metaseq: " + metaseq.toString());
		// Returns whatever was parsed before any parse error; this can be an empty array.
		return metaseq.toArray(new String[0]);
	}


	/**
	 * Joins the asset template lines with spaces, replaces every occurrence of ILU, TMP, LTM, HTM,
	 * MNT and ARA (inside other words too) with values derived from the arguments, then
	 * URL-encodes the whole string. Only the local copy of month is shifted.
	 */
	private String makeQuery(String pref, int month, double temp, int lux, int azm) {
		StringBuffer querybuf = new StringBuffer();
		try {
			// If the asset cannot be read, the buffer keeps whatever was read before the
			// IOException, and the substitution still runs on it.
			InputStream input = assetManager.open(qfile);
			BufferedReader reader = new BufferedReader(new InputStreamReader(input));

			while (true) {
				String line = reader.readLine();
				if (line == null) break;
				querybuf.append(line + " ");
			}

			reader.close();
			input.close();
		
		} catch (IOException e) {
			e.printStackTrace();
		}

		// ILU
		String ILU;
		// Light level buckets: 250 lux gives 1, 2500 gives 2, 5000 gives 3, and 10000 or more
		// gives 4.
		if (lux < 300) {
			ILU = "1";
		} else if (lux < 3000) {
			ILU = "2";
		} else if (lux < 10000) {
			ILU = "3";
		} else {
			ILU = "4";
		}
		Log.d("TEMP", "ILU=" + ILU);
		
		// TMP
		String TMP = Double.toString(temp);
		// Double.toString formats the value, so 15.2 becomes "15.2" and 0 becomes "0.0".
		Log.d("TEMP", "TMP=" + TMP);

		// LTM
		String LTM = Double.toString(ltemp);
		Log.d("TEMP", "LTM=" + LTM);

		// HTM
		String HTM = Double.toString(htemp);
		Log.d("TEMP", "HTM=" + HTM);
		
		// ARA
		String ARA;
		// Maps the prefecture name to its region name; text that matches no prefecture falls to
		// the last branch.
		if (pref.equals("北海道")) {
			ARA = "Hokkaido";
		} else if (pref.equals("青森県") || pref.equals("岩手県") || pref.equals("秋田県") || pref.equals("山形県") || pref.equals("宮城県") || pref.equals("福島県")) {
			ARA = "Tohoku";
		} else if (pref.equals("東京都") || pref.equals("神奈川県") || pref.equals("千葉県") || pref.equals("茨城県") || pref.equals("栃木県") || pref.equals("埼玉県") || pref.equals("群馬県")) {
			ARA = "Kanto";
		} else if (pref.equals("新潟県") || pref.equals("富山県") || pref.equals("石川県") || pref.equals("福井県") || pref.equals("長野県") || pref.equals("山梨県") || pref.equals("静岡県") || pref.equals("愛知県") || pref.equals("岐阜県")) {
			ARA = "Chubu";
		} else if (pref.equals("三重県") || pref.equals("滋賀県") || pref.equals("大阪府") || pref.equals("京都府") || pref.equals("奈良県") || pref.equals("和歌山県") || pref.equals("兵庫県")) {
			ARA = "Kinki";
		} else if (pref.equals("鳥取県") || pref.equals("島根県") || pref.equals("岡山県") || pref.equals("広島県") || pref.equals("山口県")) {
			ARA = "Chugoku";
		} else if (pref.equals("香川県") || pref.equals("徳島県") || pref.equals("高知県") || pref.equals("愛媛県")) {
			ARA = "Shikoku";
		} else if (pref.equals("福岡県") || pref.equals("佐賀県") || pref.equals("長崎県") || pref.equals("熊本県") || pref.equals("大分県") || pref.equals("宮崎県") || pref.equals("鹿児島県")) {
			ARA = "Kyushu";
		} else if (pref.equals("沖縄県")) {
			ARA = "Okinawa";
		} else {
			ARA = "kanto";
		}
		Log.d("TEMP", "ARA=" + ARA);
		
		// MNT
		if (ARA.equals("Hokkaido")) {
			// Shifts the month by region: Hokkaido -2, Tohoku -1, Kinki, Chugoku, Shikoku and
			// Kyushu +1, Okinawa +2, and all other regions unchanged.
			month -= 2;
		} else if (ARA.equals("Tohoku")) {
			month -= 1;
		} else if (ARA.equals("Kinki") || ARA.equals("Chugoku") || ARA.equals("Shikoku") || ARA.equals("Kyushu")) {
			month += 1;
		} else if (ARA.equals("Okinawa")) {
			month += 2;
		}
		// Wraps the month back into 1 to 12: January in Hokkaido gives -1, and (-1 + 11) % 12 + 1
		// = 11; December in Okinawa gives 14, and 25 % 12 + 1 = 2.
		month = (month + 11) % 12 + 1;
		String MNT = Integer.toString(month);
		Log.d("TEMP", "MNT=" + MNT);

		// Order matters only if a value contained a later placeholder; the values used here are
		// numbers and region names.
		String query = querybuf.toString().replace("ILU", ILU)
 								   .replace("TMP", TMP)
								   .replace("LTM", LTM)
								   .replace("HTM", HTM)
								   .replace("MNT", MNT)
								   .replace("ARA", ARA);

		
		try {
			// The whole query, spaces included, becomes one form-encoded parameter value, with
			// spaces as '+'.
			query = URLEncoder.encode(query, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return query;
	}

	/**
	 * Runs on the AsyncTask worker thread. It creates the gtc directory on external storage,
	 * downloads and unzips any zip not already there, and derives one .mqo path per URL. It then
	 * builds the renderer with the handler and vibrator and sets dataLoaded last.
	 */
	private static void load3DCG(String[] metaseq) {
		Log.d("3DCG", "load3DCG");
		Log.d("3DCG", "Model size: " + metaseq.length);

		modelSize = metaseq.length;
		String[] modelName = new String[modelSize];
		
		gtcdir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gtc";
		if (!new File(gtcdir).exists()) {
			new File(gtcdir).mkdir();
		}

		for (int i = 0; i < metaseq.length; i++) {
			Log.d("3DCG", "Data: " + metaseq[i]);

			// A zip that is already present is neither downloaded nor extracted again, so earlier
			// downloads are reused across runs.
			String zipfile = metaseq[i].substring(metaseq[i].lastIndexOf("/") + 1);
			if (!new File(gtcdir + "/" + zipfile).exists()) {
				downloadFile(metaseq[i]);
			}
		}

		for (int i = 0; i < metaseq.length; i++) {
			// Each URL needs a dot after its last slash: ".../mushroom.zip" gives
			// gtcdir/mushroom/mushroom.mqo.
			String zipdir = metaseq[i].substring(
					metaseq[i].lastIndexOf("/") + 1, metaseq[i].lastIndexOf("."));
			modelName[i] = gtcdir + "/" + zipdir + "/" + zipdir + ".mqo";
		}

		for (String name : modelName) {
			Log.d("3DCG", "Loading: " + name);
		}

		// One scale per model index 0 to 5: 0.1 for the even (before growth) entries and 0.3 for
		// the odd (after growth) ones.
		modelScale = new float[] { 0.1f, 0.3f, 0.1f, 0.3f, 0.1f, 0.3f };
		mRenderer = new ModelRenderer(assetManager, modelName, modelScale);
		mRenderer.setMainHandler(mHandler);
		mRenderer.setVibrator(vibrator);

		dataLoaded = true;
		Log.d("3DCG", "Loaded: " + dataLoaded);
	}

	/**
	 * Downloads one zip into gtcdir and extracts it into a folder named after the zip. The file is
	 * first written as name.zip.part and renamed only after a full copy, so an interrupted
	 * transfer does not leave a file under the final name for load3DCG's exists check.
	 */
	private static void downloadFile(String metaseq) {
		Log.d("FILE", "downloading: " + metaseq);
		int BUFFER_SIZE = 1024 * 10;

		// metaseq = <server>/gtc/mushroom.zip
		// zipfile = mushroom.zip
		// zipdir = mushroom

		String zipfile = metaseq.substring(metaseq.lastIndexOf("/") + 1);
		// lastIndexOf(".") must come after the last slash, or substring throws and the whole load
		// fails.
		String zipdir = metaseq.substring(metaseq.lastIndexOf("/") + 1,
				metaseq.lastIndexOf("."));

		// Names must refer to entries inside gtcdir
		try {
			// Both names must resolve to gtcdir itself or to a path below it; otherwise nothing is
			// downloaded or extracted.
			if (!isInsideGtcdir(zipfile) || !isInsideGtcdir(zipdir)) {
				Log.d("FILE", "invalid file name: " + metaseq);
				return;
			}
		} catch (IOException e) {
			Log.d("FILE", e.getMessage());
			return;
		}

		try {

			URI url = new URI(metaseq);
			HttpClient hClient = new DefaultHttpClient();
			HttpGet hGet = new HttpGet(url);

			hClient.getParams().setParameter("http.connection.timeout", 15000);

			HttpResponse hResp = hClient.execute(hGet);

			int responseCode = hResp.getStatusLine().getStatusCode();

			if (responseCode == 200) {

				// The .part name keeps a partial download out of the path that load3DCG checks.
				File file = new File(gtcdir + "/" + zipfile + ".part");

				InputStream is = hResp.getEntity().getContent();
				BufferedInputStream in = new BufferedInputStream(is,
						BUFFER_SIZE);

				BufferedOutputStream out = new BufferedOutputStream(
						new FileOutputStream(file, false), BUFFER_SIZE);

				byte[] buf = new byte[BUFFER_SIZE];
				int size;
				while ((size = in.read(buf)) != -1)
					out.write(buf, 0, size);

				out.flush();

				out.close();
				in.close();
				file.renameTo(new File(gtcdir + "/" + zipfile));

			} else if (responseCode == 404) {
				Log.d("FILE", "ダウンロードファイルが見つからない");

			} else if (responseCode == 408) {
				Log.d("FILE", "コネクションタイムアウト");
			}
		} catch (Exception e) {
			Log.d("FILE", e.toString());
			e.printStackTrace();
		}

		// Unzip downloaded file
		File file = new File(gtcdir + "/" + zipdir);
		// Extraction runs whatever the HTTP status was; if the zip is missing, FileInputStream
		// throws and the error is only logged.
		file.mkdir();

		try {
			ZipInputStream in = new ZipInputStream(new BufferedInputStream(
					new FileInputStream(gtcdir + "/" + zipfile)));

			while (true) {
				ZipEntry zipEntry = in.getNextEntry();
				if (zipEntry == null) {
					break;
				}

				else if (!zipEntry.isDirectory()) {// ディレクトリではない場合、
					// Skip entries that would be written outside the target directory
					File outFile = new File(gtcdir + "/" + zipdir + "/" + zipEntry.getName());
					// Each entry's canonical path must lie under the target folder; an entry such
					// as "../x.txt" resolves outside it and is skipped.
					if (!outFile.getCanonicalPath().startsWith(
							new File(gtcdir + "/" + zipdir).getCanonicalPath() + File.separator)) {
						continue;
					}

					// Creates parent folders one level at a time: "a/b/c.mqo" creates a, then a/b,
					// before c.mqo is written.
					String[] dirs = zipEntry.getName().split("/");
					String subDirName = gtcdir + "/" + zipdir;
					for (int i = 0; i < dirs.length - 1; i++) {
						subDirName = subDirName + "/" + dirs[i];
						new File(subDirName).mkdir();
					}

					BufferedOutputStream out = new BufferedOutputStream(
							new FileOutputStream(gtcdir + "/" + zipdir + "/"
									+ zipEntry.getName()));
					byte[] buf = new byte[BUFFER_SIZE];
					int size;
					// ZipInputStream.read returns -1 at the end of the current entry, so this loop
					// copies exactly one entry.
					while ((size = in.read(buf)) != -1)
						out.write(buf, 0, size);

					out.close();
				}
			}
			in.close();
		} catch (Exception e) {
			Log.d("FILE", e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Compares canonical paths so that ".." parts and links are resolved before the check: a name
	 * like "../x" resolves to the parent of gtcdir and gives false.
	 */
	private static boolean isInsideGtcdir(String name) throws IOException {
		String base = new File(gtcdir).getCanonicalPath();
		String target = new File(gtcdir, name).getCanonicalPath();
		return target.equals(base) || target.startsWith(base + File.separator);
	}

	/**
	 * Creates the handler first, because later steps and other threads send messages to it. It
	 * then sets window flags and the layout, hooks the preview surface, and starts location
	 * updates from the best enabled provider every 60 s. It also registers the light and
	 * orientation sensors, wires the three buttons, and stores resources and assetManager for the
	 * static helpers.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Log.d(TAG, "onCreate");

		mHandler = new MainHandler();
		// requestWindowFeature has to be called before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		Window win = getWindow();
		win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main);

		mSurfaceView = findViewById(R.id.camera_preview);
		mTextMsg = findViewById(R.id.textmsg);
		mTextMsg2 = findViewById(R.id.textmsg2);

		mPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		mSurfaceView.setKeepScreenOn(true);
		SurfaceHolder holder = mSurfaceView.getHolder();
		holder.addCallback(this);
		// Push-buffer surfaces are the type the camera preview writes into.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		mLocationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		if (mLocationManager == null) {
			Toast.makeText(this, "GPSをONにして下さい．", Toast.LENGTH_LONG).show();
		}

		Criteria criteria = new Criteria();
		criteria.setBearingRequired(false);
		criteria.setSpeedRequired(false);
		criteria.setAltitudeRequired(false);
		// getBestProvider with enabledOnly true returns null when no provider is enabled; then no
		// updates are requested, loc stays null, and getMonthPrefTemp keeps its default
		// prefecture.
		String bs = mLocationManager == null ? null : mLocationManager.getBestProvider(criteria, true);
		if (bs != null)
			mLocationManager.requestLocationUpdates(bs, 60000, 0, this);

		SensorManager sensorManager = (SensorManager) getSystemService(
				Context.SENSOR_SERVICE);
		Sensor mLight = sensorManager.getDefaultSensor(
				Sensor.TYPE_LIGHT);
		if (mLight == null) {
			Toast.makeText(this, "照度センサーが取得できません．",
					Toast.LENGTH_LONG).show();
		} else {
			sensorManager.registerListener(this, mLight,
					SensorManager.SENSOR_DELAY_NORMAL);
		}

		List<Sensor> osensors = sensorManager.getSensorList(
				Sensor.TYPE_ORIENTATION);
		// The orientation sensor is optional; without it azm stays -1.
		if (osensors.size() > 0) {
			sensorManager.registerListener(
					this, osensors.get(0),
					SensorManager.SENSOR_DELAY_NORMAL);
		}

		b1 = findViewById(R.id.button1);
		ClickListener1 listener1 = new ClickListener1();
		b1.setOnClickListener(listener1);
		// b1 and b3 stay disabled until a model list has been chosen through b2 or the Demo menu.
		b1.setEnabled(false);
		b2 = findViewById(R.id.button2);
		ClickListener2 listener2 = new ClickListener2(this);
		b2.setOnClickListener(listener2);
		b3 = findViewById(R.id.button3);
		ClickListener3 listener3 = new ClickListener3();
		b3.setOnClickListener(listener3);
		b3.setEnabled(false);

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		gestureDetector = new GestureDetector(getApplicationContext(), this);

		resources = getResources();
		assetManager = getResources().getAssets();
	}

	/**
	 * Steps back one plant. Moving by two keeps the before/after parity, and mn is the plant
	 * index: modelNum 3 goes to 1, which gives mn 0.
	 */
	class ClickListener1 implements OnClickListener {
		public void onClick(View v) {
			if (modelNum - 2 >= 0) {
				modelNum -=2;
				vibrator.vibrate(50);
			}
			int mn = 0;
			switch (modelNum) {
				case 0: case 1: mn = 0; break;
				case 2: case 3: mn = 1; break;
				case 4: case 5: mn = 2; break;
			}
			mTextMsg2.setText(label.get(mn) + ": " + comment.get(mn));
			Log.i("MODEL", "modelNum: " + modelNum);			
		}
    }

	/**
	 * First press: reads the sensors, queries the endpoint, falls back to a fixed pair of URLs if
	 * nothing comes back, and starts loading. Later presses move modelNum between the even and odd
	 * entry of the current plant, for example 2 to 3 and back to 2.
	 */
	class ClickListener2 implements OnClickListener {
		Context context;

		ClickListener2(Context context) {
			this.context = context;
		}

		public void onClick(View v) {
			vibrator.vibrate(50);

			if (!dataLoaded) {
				if (menu != null) {
					MenuItem demoitem = menu.getItem(MENU_DEMO);
					demoitem.setEnabled(false);
				}

				getMonthPrefTemp();
				mTextMsg.setText("Sensor info.: " + pref + "," + month
						+ "月," + temp + "度(平均気温)," + lux + "lux,"
						+ azm + "度(方位)");

				// No network on the main thread: the query runs on its own thread
				final String[][] lod = new String[1][];
				// The query runs on its own thread, but join() makes this click handler wait until
				// it ends, which can take up to the 10 s connect and read timeouts.
				Thread queryThread = new Thread(new Runnable() {
					public void run() {
						lod[0] = queryAndParseLOD();
					}
				});
				queryThread.start();
				try {
					queryThread.join();
				} catch (InterruptedException ex) {
					// ignore
				}
				String[] metaseq = lod[0];
				// The fallback is one plant given as a before/after pair, with one label and
				// comment added, so that the label lookup below has an entry at index 0.
				if (metaseq == null || metaseq.length == 0) {
					metaseq = new String[] {
			"http://files.example/gtc/mushroom.zip",
			"http://files.example/gtc/mushroom2.zip" };
					label.add("シイタケ");
					comment.add("シイタケは日本、中国、韓国などで食用に栽培されるほか、東南アジアの高山帯やニュージーランドにも分布する。日本では食卓に上る機会も多く、最もよく知られたキノコの一つである。");
				}

				// The constructor's array is what gets loaded; "dummy" is ignored.
				new DataAsyncTask(context, metaseq).execute("dummy");
				mTextMsg2.setText(label.get(modelNum) + ": " + comment.get(modelNum));
				b2.setText("After growth...");
				b1.setEnabled(true);
				b3.setEnabled(true);
				
			} else if (afterGrowth == false) {
				modelNum++;
				afterGrowth = true;
				b2.setText("Before growth...");
				
			} else {			
				modelNum--;
				afterGrowth = false;
				b2.setText("After growth...");
			}
			Log.i("MODEL", "modelNum: " + modelNum);
		}
	}

	/**
	 * Steps forward one plant while modelNum + 2 stays below modelSize: with modelSize 6, modelNum
	 * 4 stays at 4.
	 */
	class ClickListener3 implements OnClickListener {
        public void onClick(View v) {
        	if (modelNum + 2 < modelSize) {
        		modelNum +=2;
        		vibrator.vibrate(50);
        	}
			int mn = 0;
			switch (modelNum) {
				case 0: case 1: mn = 0; break;
				case 2: case 3: mn = 1; break;
				case 4: case 5: mn = 2; break;
			}
			mTextMsg2.setText(label.get(mn) + ": " + comment.get(mn));
			Log.i("MODEL", "modelNum: " + modelNum);	
        }
    }
	
	/**
	 * Every touch goes to the gesture detector, which calls the OnGestureListener methods below,
	 * and the event is always consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return true;
	}
	
	/**
	 * A fling faster than 300 px/s to the left moves to the next plant, and one to the right moves
	 * to the previous plant, with the same bounds and parity as b3 and b1. Nothing happens before
	 * any labels exist.
	 */
	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2,
			float velocityX, float velocityY) {
		Log.d("onFling", "onFling");
		if (label.isEmpty())
			return true;
		
		if (velocityX < -300) {
			if (modelNum + 2 < modelSize) {
				modelNum = modelNum + 2;
			}
			int mn = 0;
			switch (modelNum) {
				case 0: case 1: mn = 0; break;
				case 2: case 3: mn = 1; break;
				case 4: case 5: mn = 2; break;
			}
			mTextMsg2.setText(label.get(mn) + ": " + comment.get(mn));
			Log.i("MODEL", "modelNum: " + modelNum);
			
		} else if (velocityX > 300) {
			if (modelNum - 2 >= 0) {
				modelNum = modelNum - 2;
			}
			int mn = 0;
			switch (modelNum) {
				case 0: case 1: mn = 0; break;
				case 2: case 3: mn = 1; break;
				case 4: case 5: mn = 2; break;
			}
			mTextMsg2.setText(label.get(mn) + ": " + comment.get(mn));	
			Log.i("MODEL", "modelNum: " + modelNum);
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2,
			float distanceX, float distanceY) {
		Log.d("onScroll", "onScroll");
		return false;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		Log.d("onDown", "onDown");
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
		Log.d("onShowPress", "onShowPress");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		Log.d("onSingleTapUp", "onSingleTapUp");
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		Log.d("onLongPress", "onLongPress");
	}	

	/**
	 * Item ids match their positions, and Demo is disabled once models are loaded because a second
	 * load is not allowed.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.add(0, MENU_DEMO, 0, "Demo")
				.setIcon(android.R.drawable.ic_menu_slideshow);

		menu.add(0, MENU_DYDRA, 0, "DYDRA")
				.setIcon(android.R.drawable.ic_menu_view);

		menu.add(0, MENU_INFO, 0, "Info")
				.setIcon(android.R.drawable.ic_menu_info_details);

		this.menu = menu;
		
		if (dataLoaded) {
			MenuItem item = menu.getItem(MENU_DEMO);
			item.setEnabled(false);
		}
		return true;
	}

	/**
	 * Demo loads three plants from the local table without any network call and then disables
	 * itself. DYDRA shows the last reply text in a scrollable dialog, and Info shows a fixed
	 * notice.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case MENU_DEMO:
			Log.d("Menu", "Demo");
			menu.close();

			if (!dataLoaded) {
				getMonthPrefTemp();
				mTextMsg.setText("Sensor info.: " + pref + "," + month
						+ "月," + temp + "度(平均気温)," + lux + "lux,"
						+ azm + "度(方位)");

				String[] metaseq = setThreePlant();
				new DataAsyncTask(this, metaseq).execute("dummy");
				mTextMsg2.setText(label.get(modelNum) + ": " + comment.get(modelNum));
				b2.setText("After growth...");
				b1.setEnabled(true);
				b3.setEnabled(true);				
			}
			Log.i("MODEL", "modelNum: " + modelNum);
			vibrator.vibrate(50);
			item.setEnabled(false);
			break;

		case MENU_DYDRA:
			Log.d("Menu", "Dydra");
			AlertDialog.Builder rdlg = new AlertDialog.Builder(this);
			rdlg.setTitle("DYDRA.com response");

			TextView tv = new TextView(this);
			tv.setAutoLinkMask(Linkify.WEB_URLS);
			tv.setText(dydraresponse);

			ScrollView sv = new ScrollView(this);
			sv.addView(tv);

			rdlg.setView(sv);
			rdlg.show();
			break;

		case MENU_INFO:
			Log.d("Menu", "Info");
			AlertDialog.Builder idlg = new AlertDialog.Builder(this);
			idlg.setTitle("花咲かめら／Green-Thumb Camera");

			TextView tv2 = new TextView(this);
			
			tv2.setAutoLinkMask(Linkify.WEB_URLS);
			String msg = "注意事項：\n植物推薦という目的から，ある程度精緻なモデルを表示するため，3Dデータのサイズが大きくなっています．起動時に最大6MB分の3Dデータを読み込むため，１分程度掛かる場合がありますが，ご承知おき下さい．「花咲かめらは応答していません」ダイアログが表示された場合は「待機」を選んで下さい．尚，ダウンロードした3DデータはSDカードに格納されます（SDカード必須）．\nきのこしか表示されない場合は，主に日照不足など植物育成に不適な環境であることが考えられます．3D表示をお試しになりたい場合は，メニューからDemoモードを選んでください．環境に関係なく，起動する度に３種の植物を順に表示します．\n(c) 2012 J. Doe http://files.example/gtc.html";
			tv2.setText(msg);
			idlg.setView(tv2);
			idlg.show();
			break;
		}
		return true;
	}

	/**
	 * Returns six URLs, a before/after pair for each of three consecutive rows of the plant table,
	 * starting at the row saved in the settings file. It appends their labels and comments and
	 * saves the next start row. Rows past the end of the table leave null slots.
	 */
	String[] setThreePlant() {
		String[] metaseq = new String[6];
		try {
			int startpos = 0, seqpos = -1, partpos = 0;

			InputStream input = assetManager.open(pfile);
			BufferedReader reader = new BufferedReader(new InputStreamReader(input));

			try {
				FileInputStream sinput = openFileInput(sfile);
				BufferedReader sreader = new BufferedReader(new InputStreamReader(sinput));
				// read() returns the first character as an int, or -1 for an empty file; it pairs
				// with write(int) below, which stores one byte, so start rows 0 to 127 round-trip.
				// A missing file leaves startpos at 0.
				startpos = sreader.read();
				sreader.close();
			} catch (IOException e) {
				Log.d("THREE", "no gtc_setting.");
			}

			Pattern pattern = Pattern.compile("\t");

			while (true) {
				String line = reader.readLine();
				if (line == null)
					break;

				seqpos++;
				// Takes rows startpos, startpos + 1 and startpos + 2, counting from 0.
				if (startpos <= seqpos && seqpos < startpos + 3) {
					String[] terms = pattern.split(line);
					metaseq[partpos++] = terms[15];
					metaseq[partpos++] = terms[16];

					label.add(terms[0]);
					comment.add(terms[3]);

					Log.d("THREE", seqpos + ": " + terms[0] + ", " + terms[3]
							+ ", "  + terms[15] + ", " + terms[16]);

				}
			}

			reader.close();
			input.close();

			// Save next plant position with num=3 in gtc_setting
			startpos += 3;
			// With ten rows (last seqpos 9) the saved start goes 0, 3, 6, 9, then 12 > 9 wraps it
			// back to 0.
			if (startpos > seqpos)
				startpos = 0;

			FileOutputStream output = openFileOutput(sfile, Context.MODE_PRIVATE);
			output.write(startpos);
			output.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return metaseq;
	}

	// implements LocationListener
	public void onLocationChanged(Location location) {
		// Keeps the latest fix; getMonthPrefTemp reverse-geocodes it on its next call.
		Log.d(TAG, "onLocationChanged");
		loc = location;
		Log.i("GPS", "lat:" + loc.getLatitude() + ", lon:"
				+ loc.getLongitude());
	}

	public void onProviderDisabled(String provider) {
	}

	public void onProviderEnabled(String provider) {
		Log.i("GPS", "GPS Start");
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
		switch (status) {
		case LocationProvider.OUT_OF_SERVICE:
			Log.v("GPS", "OUT_OF_SERVICE");
			break;
		case LocationProvider.TEMPORARILY_UNAVAILABLE:
			Log.v("GPS", "TEMPORARILY_UNAVAILABLE");
			break;
		case LocationProvider.AVAILABLE:
			Log.v("GPS", "AVAILABLE");
			break;
		}
	}

	// implements SensorEventListener
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Light events store lux truncated to an int; orientation events store values[0], the azimuth
	 * in degrees, truncated.
	 */
	public void onSensorChanged(SensorEvent event) {
		Log.d(TAG, "onSensorChanged");
		if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
			lux = (int) event.values[SensorManager.DATA_X];
			Log.i("Sensor", "lux:" + lux);

		} else if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			azm = (int) event.values[0];
			Log.i("Sensor",
					"Azimuth:" + String.valueOf(event.values[0]) + ", "
							+ String.valueOf(event.values[1]) + ", "
							+ String.valueOf(event.values[2]));
		}
	}

	/**
	 * Sets month from the calendar (MONTH is 0-based, hence + 1) and pref, which defaults to
	 * Tokyo, then reads the mean, low and high temperatures from GetTemperature for that
	 * prefecture. The geocoder call blocks its caller.
	 */
	private void getMonthPrefTemp() {
		Log.d(TAG, "getMonthPrefTemp");

		month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		Log.i("TEMP", "Month:" + month);

		Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.JAPAN);
		pref = "東京都";
		try {
			if (loc != null) {
				List<Address> addrs = geocoder.getFromLocation(
						loc.getLatitude(), loc.getLongitude(), 5);
				int index, i;
				for (Address addr : addrs) {
					index = addr.getMaxAddressLineIndex();
					for (i = 0; i <= index; i++) {
						Log.i("TEMP", "addr:" + addr.getAddressLine(i));
						
						// Any address line containing one of the four prefecture suffix characters
						// replaces pref, and the last match wins. The whole line is stored, so
						// makeQuery finds a region only when the line is exactly a prefecture
						// name.
						if (addr.getAddressLine(i).lastIndexOf("都") != -1
								|| addr.getAddressLine(i).lastIndexOf("県") != -1
								|| addr.getAddressLine(i).lastIndexOf("府") != -1
								|| addr.getAddressLine(i).lastIndexOf("道") != -1) {
							pref = addr.getAddressLine(i);
						}
					}
				}
			}

		} catch (IOException e1) {
			e1.printStackTrace();
		}
		Log.i("TEMP", "Prefecture:" + pref);

		GetTemperature gt = new GetTemperature(pref);
		temp = gt.getTemp(month);
		Log.i("TEMP", "Temperature     :" + temp);
		ltemp = gt.getTempLow();
		Log.i("TEMP", "Temperature Low :" + ltemp);		
		htemp = gt.getTempHigh();
		Log.i("TEMP", "Temperature High:" + htemp);
	}

	/**
	 * Attaches the overlay only in landscape when not paused, initialized and loaded; in every
	 * other case it removes an overlay that is present. Static so that DataAsyncTask can call it
	 * after loading.
	 */
	private static void changeGLSurfaceViewState(Context context) {
		Log.d(TAG, "changeGLSurfaceViewState");
		Configuration config = resources.getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (!mPausing && mFirstTimeInitialized && dataLoaded) {
				if (mGLSurfaceView == null) {
					initializeGLSurfaceView(context);
				}
			} else {
				if (mGLSurfaceView != null) {
					finalizeGLSurfaceView(context);
				}
			}
		} else {
			if (mGLSurfaceView != null) {
				finalizeGLSurfaceView(context);
			}
		}
	}

	/**
	 * Builds the drawer from the camera parameter resource, two widths of 80 and one pattern
	 * resource, then adds a GL view above the camera preview.
	 */
	private static void initializeGLSurfaceView(Context context) {
		Log.d(TAG, "initializeGLSurfaceView");
		if (arToolkitDrawer == null) {
			InputStream camePara = resources
					.openRawResource(R.raw.camera_para);
			int[] width = new int[2];
			for (int i = 0; i < 2; i++) {
				width[i] = 80;
			}

			ArrayList<InputStream> patt = new ArrayList <InputStream>();
			patt.add(resources.openRawResource(R.raw.patthana));
			
			arToolkitDrawer = new ARToolkitDrawer(camePara, width, patt, mRenderer);
		}

		frame = ((Activity)context).findViewById(R.id.frame);
		mGLSurfaceView = new GLSurfaceView(context);

		// An RGBA8888 surface with a 16-bit depth buffer, translucent and placed on top, so the
		// camera preview shows through wherever no model is drawn.
		mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		mGLSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		mGLSurfaceView.setZOrderOnTop(true);

		mGLSurfaceView.setRenderer(mRenderer);
		frame.addView(mGLSurfaceView);

	}

	/**
	 * Removes the overlay view, releases any media player, and drops the drawer so the next attach
	 * builds a new one.
	 */
	private static void finalizeGLSurfaceView(Context context) {
		final FrameLayout frame = ((Activity)context).findViewById(R.id.frame);
		frame.removeView(mGLSurfaceView);
		mGLSurfaceView = null;
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
		}
		mMediaPlayer = null;
		arToolkitDrawer = null;
	}

	/**
	 * Stops location, sensor and orientation callbacks, which would otherwise go on reaching this
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		if (mLocationManager != null)
			mLocationManager.removeUpdates(this);
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		if (mOrientationListener != null)
			mOrientationListener.disable();
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public void onClick(View v) {
	}

	/**
	 * Clears mPausing first, because startPreview does nothing while it is set. It restarts the
	 * preview if a surface exists and no start has failed, then either requests first-time
	 * initialization or re-checks the overlay.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "onResume");

		mPausing = false;

		if (!mPreviewing && !mStartPreviewFail) {
			if (mSurfaceHolder != null) {
				try {
					startPreview();
				} catch (Exception ex) {
					showCameraErrorAndFinish();
					return;
				}
			}
		}

		// Start the initialization if the preview has been started.
		if (mSurfaceHolder != null) {
			if (!mFirstTimeInitialized) {
				Log.d(TAG, "onResume A");				
				mHandler.sendEmptyMessage(FIRST_TIME_INIT);
			} else {
				Log.d(TAG, "onResume B");
				initializeSecondTime();
			}
		}
		keepScreenOnAwhile();
	}

	/**
	 * Sets mPausing first so that frame callbacks and overlay checks see the pause. It then
	 * releases the camera, drops the keep-screen-on flag and removes the overlay.
	 */
	@Override
	protected void onPause() {
		Log.d(TAG, "onPause");

		mPausing = true;

		stopPreview();

		closeCamera();

		resetScreenOn();

		changeGLSurfaceViewState(NyARToolkitAndroidActivity.this);

		// Remove the messages in the event queue.
		mHandler.removeMessages(RESTART_PREVIEW);
		// Drops queued messages so that a pending initialization or restart does not run while
		// paused.
		mHandler.removeMessages(FIRST_TIME_INIT);

		super.onPause();
	}

	/**
	 * For CROP_MSG, passes the result code and any extras back to the caller and finishes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case CROP_MSG: {
			Intent intent = new Intent();
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					intent.putExtras(extras);
				}
			}
			setResult(resultCode, intent);
			finish();

			break;
		}
		}
	}

	/**
	 * Opens the camera and starts the preview on a helper thread, then waits for it; a failure
	 * shows the fatal error, except on "eng" builds, where the thread rethrows. Afterwards it
	 * clears dataLoaded and requests first-time initialization.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		Log.d(TAG, "surfaceChanged");

		if (holder.getSurface() == null) {
			Log.d(TAG, "holder.getSurface() == null");
			return;
		}

		mSurfaceHolder = holder;

		if (mCameraDevice == null) {
			Thread startPreviewThread = new Thread(new Runnable() {
				public void run() {
					try {
						mStartPreviewFail = false;
						startPreview();
					} catch (Exception ex) {
						if ("eng".equals(Build.TYPE)) {
							throw new RuntimeException(ex);
						}
						mStartPreviewFail = true;
					}
				}
			});

			// Wait until the camera preview thread has stopped.
			startPreviewThread.start();
			// join() makes the mStartPreviewFail check below see the helper thread's final value.
			try {
				startPreviewThread.join();
				if (mStartPreviewFail) {
					showCameraErrorAndFinish();
					return;
				}
			} catch (InterruptedException ex) {
				// ignore
			}
		}

		if (!mPausing && !isFinishing()) {
			Log.d(TAG, "surfaceChanged A");		
			// The overlay will not attach again until a new load sets this back to true.
			dataLoaded = false;
			mHandler.sendEmptyMessage(FIRST_TIME_INIT);
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
	}

	/**
	 * Clearing the holder stops onResume from starting a preview with no surface.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopPreview();
		mSurfaceHolder = null;
	}

	/**
	 * Releases the camera through the shared CameraHolder and resets the preview state, so the
	 * next startPreview opens it again.
	 */
	private void closeCamera() {
		if (mCameraDevice != null) {
			CameraHolder.instance().release();
			mCameraDevice = null;
			mPreviewing = false;
		}
	}

	private void ensureCameraDevice() throws CameraHardwareException {
		if (mCameraDevice == null) {
			mCameraDevice = CameraHolder.instance().open();
		}
	}

	private void showCameraErrorAndFinish() {
		Resources res = getResources();
		Util.showFatalErrorAndFinish(NyARToolkitAndroidActivity.this,
				res.getString(R.string.camera_error_title),
				res.getString(R.string.cannot_connect_camera));
	}

	public void restartPreview() {
		Log.d(TAG, "restartPreview");
		try {
			startPreview();
		} catch (CameraHardwareException e) {
			showCameraErrorAndFinish();
		}
	}

	/**
	 * Any failure closes the camera before it is rethrown as an unchecked exception.
	 */
	private void setPreviewDisplay(SurfaceHolder holder) {
		try {
			mCameraDevice.setPreviewDisplay(holder);
		} catch (Throwable ex) {
			closeCamera();
			throw new RuntimeException("setPreviewDisplay failed", ex);
		}
	}

	/**
	 * Does nothing while paused or finishing. It opens the camera if needed, binds the surface,
	 * applies parameters only on a fresh start, registers the one-shot frame callback again and
	 * starts the preview.
	 */
	private void startPreview() throws CameraHardwareException {
		Log.d(TAG, "startPreview");

		if (mPausing || isFinishing()) return;
		
		ensureCameraDevice();

		setPreviewDisplay(mSurfaceHolder);

		if (!mPreviewing) {
			setCameraParameters();
		}
		mCameraDevice.setOneShotPreviewCallback(mPreviewCallback);

		try {
			Log.v(TAG, "mCameraDevice.startPreview");
			mCameraDevice.startPreview();
		} catch (Throwable ex) {
			closeCamera();
			throw new RuntimeException("mCameraDevice.startPreview failed", ex);
		}
		mPreviewing = true;
		
		mStatus = IDLE;
	}

	private void stopPreview() {
		if (mCameraDevice != null && mPreviewing) {
			Log.v(TAG, "stopPreview");
			mCameraDevice.setOneShotPreviewCallback(null);
			mCameraDevice.stopPreview();
		}
		mPreviewing = false;
	}

	/**
	 * The 320x240 size sets the frame buffers that reach PreviewCallback and the drawer.
	 */
	private void setCameraParameters() {
		mParameters = mCameraDevice.getParameters();
		mParameters.setPreviewSize(320, 240);
		mCameraDevice.setParameters(mParameters);
	}
	
	private void resetScreenOn() {
		mHandler.removeMessages(CLEAR_SCREEN_DELAY);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}	
	
	/**
	 * Any pending timeout is removed first, so only the latest call's two-minute timer clears the
	 * flag.
	 */
	private void keepScreenOnAwhile() {
		mHandler.removeMessages(CLEAR_SCREEN_DELAY);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mHandler.sendEmptyMessageDelayed(CLEAR_SCREEN_DELAY, SCREEN_DELAY);
	}	

	// From ISceneController
	public void initScene() {
		// Adds a light, sets the far plane to 10000 and adds two MD2 models from raw resources,
		// rotated -90 degrees about z and playing at 30 fps; scene must already be set.
		scene.lights().add(new Light());
		scene.camera().frustum.zFar(10000);

		IParser parser = Parser.createParser(Parser.Type.MD2, getResources(),
				"jp.melnetor.nyartoolkit:raw/miku", false);

		parser.parse();
		AnimationObject3d animationObject3d = parser.getParsedAnimationObject();
		if (animationObject3d == null)
			Log.i("Min3D", "parse error!");

		animationObject3d.rotation().z = -90;
		animationObject3d.scale().x = animationObject3d.scale().y = animationObject3d
				.scale().z = 0.03f;
		scene.addChild(animationObject3d);
		animationObject3d.setFps(30f);

		parser = Parser.createParser(Parser.Type.MD2, getResources(),
				"jp.melnetor.nyartoolkit:raw/droid", false);
		parser.parse();
		animationObject3d = parser.getParsedAnimationObject();

		animationObject3d.rotation().z = -90;
		animationObject3d.scale().x = animationObject3d.scale().y = animationObject3d
				.scale().z = 1f;
		scene.addChild(animationObject3d);
		animationObject3d.setFps(30f);

	}

	public void updateScene() {
	}

	protected Handler _initSceneHander;
	/**
	 * Returned by getInitSceneRunnable; it forwards to the empty onInitScene hook, as
	 * _updateSceneRunnable does to onUpdateScene.
	 */
	final Runnable _initSceneRunnable = new Runnable() {
		public void run() {
			onInitScene();
		}
	};

	// Use this to setup your scene
	public void onInitScene() {
	}

	public Handler getInitSceneHandler() {
		return _initSceneHander;
	}

	public Runnable getInitSceneRunnable() {
		return _initSceneRunnable;
	}

	protected Handler _updateSceneHander;
	final Runnable _updateSceneRunnable = new Runnable() {
		public void run() {
			onUpdateScene();
		}
	};

	public Handler getUpdateSceneHandler() {
		return _updateSceneHander;
	}

	public Runnable getUpdateSceneRunnable() {
		return _updateSceneRunnable;
	}

	public void onUpdateScene() {
	}

}
