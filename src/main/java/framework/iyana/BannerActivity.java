/*
 * Builds an AdMob banner in code and lays it over whatever activity Global holds as
 * currentActivity. The banner, its LinearLayout holder and a button are kept in the Global
 * singleton, so the static show and hide methods and this activity's lifecycle callbacks all reach
 * the same views. BannerView must run first: until it has set layout and viewBanner, hiding and
 * showing do nothing, and the lifecycle callbacks skip the banner.
 */
package framework.iyana;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

@SuppressLint("NewApi")
public class BannerActivity extends Activity {
	/**
	 * Replaced by the argument of each BannerView call before the banner is built.
	 */
	private static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Maximize width and height
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().setBackgroundDrawable(null);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Works on Global.currentActivity rather than on this activity. Any exception is logged and
	 * swallowed, which can leave some Global fields already set.
	 */
	public static void BannerView(String AD_UNIT_ID_Banner) {
		AD_UNIT_ID = AD_UNIT_ID_Banner;
		try {
			TextView tv = new TextView(Global.getInstance().currentActivity);
			tv.setText("Below AdWhirlLayout");

			// screen density, for scaling the banner size
			DisplayMetrics metrics = new DisplayMetrics();
			Global.getInstance().currentActivity.getWindowManager()
					.getDefaultDisplay().getMetrics(metrics);

			float DENSITY = metrics.density;

			// Pixel size of a 320x52 dp strip; at density 2.0 this gives 640 by 104 pixels.
			int width = (int) Math
					.ceil(320 * metrics.density);
			int height = (int) Math.ceil(52 * DENSITY);

			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
					width, height);

			Global.getInstance().viewBanner = new AdView(
					Global.getInstance().currentActivity);
			Global.getInstance().viewBanner.setAdSize(AdSize.BANNER);
			Global.getInstance().viewBanner.setAdUnitId(AD_UNIT_ID);

			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			Global.getInstance().layout = new LinearLayout(
					Global.getInstance().currentActivity);

			String versionRelease = Build.VERSION.RELEASE;
			int versionSDK = Build.VERSION.SDK_INT;
			Log.d("VERSION", " ****************VERSION ***************"
					+ versionRelease + " *** " + versionSDK);

			Global.getInstance().testButton = new Button(
					Global.getInstance().currentActivity);
			Global.getInstance().testButton.setText("Demo Studio");
			// Landscape mode stands the banner on its side along the left edge of the screen.
			if (Global.getInstance().gameMode == 1) // landscape mode
			{
				// check if lower version of OS is running...
				if (versionSDK < 11) {
					// setX and setRotation need API 11. This branch returns before the banner is
					// added or loaded, yet viewBanner and layout stay set in Global.
					Global.getInstance().layout.setGravity(Gravity.BOTTOM);
					// older OS: the banner is not shown
					return;
				} else {
					// Rotation turns the view about its centre. Moving it left by width/2 -
					// height/2 brings the rotated strip flush with the left edge: at density 1
					// that is -160 + 26 = -134 pixels.
					Global.getInstance().viewBanner.setX(-width * 0.5f + height
							* 0.5f);
					Global.getInstance().viewBanner.setRotation(90);

					Global.getInstance().testButton.setX(-width * 0.5f
							+ height * 0.5f);
					Global.getInstance().testButton.setRotation(90);
					Global.getInstance().layout.setGravity(Gravity.CENTER);
				}
			} else {
				Global.getInstance().layout.setGravity(Gravity.BOTTOM);
			}

			Global.getInstance().layout
					.addView(Global.getInstance().viewBanner, adParams);

			ViewGroup.LayoutParams adlayout = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			// Adds the layout on top of the activity's existing content, filling the screen,
			// rather than replacing it.
			Global.getInstance().currentActivity.addContentView(
					Global.getInstance().layout, adlayout);
			// Stored in Global for other code to use with the layout.
			Global.getInstance().layoutInvisible = View.INVISIBLE;
			Global.getInstance().layoutVisible = View.VISIBLE;
			Global.getInstance().layout.invalidate();
			// The ad is requested only after the view is attached.
			Global.getInstance().viewBanner.loadAd(new AdRequest.Builder()
					.build());
		} catch (Exception e) {
			Log.d("Admob", "Admob Exception" + e.getMessage());
		}

	}

	/**
	 * GONE also frees the space the banner took.
	 */
	public static void HideBannerAd() {
		if (Global.getInstance().layout != null
				&& Global.getInstance().viewBanner != null)
			Global.getInstance().viewBanner.setVisibility(View.GONE);

	}

	public static void ShowBannerAd() {
		if (Global.getInstance().layout != null
				&& Global.getInstance().viewBanner != null)
			Global.getInstance().viewBanner.setVisibility(View.VISIBLE);
	}

	@Override
	public void finish() {
		super.finish();

	}

	@Override
	public void onResume() {
		super.onResume();
		// viewBanner stays null until BannerView has run.
		if (Global.getInstance().viewBanner != null)
			Global.getInstance().viewBanner.resume();
	}

	@Override
	public void onPause() {
		if (Global.getInstance().viewBanner != null)
			Global.getInstance().viewBanner.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Global keeps its reference to the destroyed banner after this.
		if (Global.getInstance().viewBanner != null)
			Global.getInstance().viewBanner.destroy();
		super.onDestroy();
	}

}
