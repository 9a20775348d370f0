/*
 * Lists downloadable effect packs as image tiles. Tapping a tile downloads its zip into the folder
 * whose tree URI is stored under "D_URI", then extracts the zip into that same folder.
 * DownloadTask streams the file with a percentage HUD and, on success, passes the written
 * DocumentFile to Decompress. Decompress rebuilds the zip's folders and files, deletes the zip
 * and, if every entry was written, shows a rewarded ad and a three-second loading dialog. The ad
 * is created and loaded once at startup, before any tile can be tapped, so it exists by the time
 * an extraction finishes.
 */
package com.talvebex.tools;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.webkit.URLUtil;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Activity state shared between the two tasks lives in fields here: the preferences, the rewarded
 * ad, the loading dialog, the timer and the destination folder handles.
 */
public class TrailActivity extends AppCompatActivity {
	
	/**
	 * One timer serves every successful extraction; each schedules one task that hides the loading
	 * dialog after 3000 ms.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private LinearLayout linear252;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private ScrollView vscroll1;
	private ImageView button1;
	private TextView textview1;
	private LinearLayout linear4;
	private LinearLayout aamon234need;
	private LinearLayout linear240;
	private HorizontalScrollView hscroll106;
	private LinearLayout linear243;
	private ImageView alucard;
	private ImageView alpha;
	private ImageView beatrix;
	private ImageView edith;
	private ImageView franco;
	private ImageView gord;
	private ImageView gusion;
	private ImageView lunox;
	private ImageView m3;
	private ImageView m4;
	private ImageView minsithar;
	private ImageView miya;
	private ImageView moscov;
	private ImageView rogerm3;
	private ImageView saberlegend;
	private ImageView saberstar;
	private ImageView thamuz;
	private ImageView valentina;
	private ImageView valir;
	private ImageView yin;
	
	/**
	 * Only the key "D_URI" is read from it, as the tree URI of the folder that downloads and
	 * extracted files go into.
	 */
	private SharedPreferences sp;
	/**
	 * Created on the first _CoreProgressLoading(true) and reused by later calls.
	 */
	private ProgressDialog coreprog;
	private AlertDialog.Builder dialogs;
	/**
	 * Loaded once in initializeLogic and shown by Decompress.onPostExecute after an extraction
	 * with no errors.
	 */
	private MaxRewardedAd rewardedAd;
	
	private Uri art;
	/**
	 * Last parsed destination tree URI; DownloadTask writes it from its background thread and
	 * again on the UI thread.
	 */
	private Uri urit;
	/**
	 * The zip handed to the most recent Decompress.
	 */
	private DocumentFile filepath;
	private DocumentFile path;
	/**
	 * The most recently scheduled task that hides the loading dialog.
	 */
	private TimerTask t;
	private Intent y1 = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Runs the overridden setContentView, which applies the dialog theme before the layout is
		// inflated; initialize then needs the inflated views, and initializeLogic needs the fields
		// initialize sets.
		setContentView(R.layout.trail);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds every view, opens the preferences and wires the tiles. Each tile tap builds a new
	 * DownloadTask for one fixed URL, so tapping a tile twice downloads and extracts its pack
	 * twice.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear252 = (LinearLayout) findViewById(R.id.linear252);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		button1 = (ImageView) findViewById(R.id.button1);
		textview1 = (TextView) findViewById(R.id.textview1);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		aamon234need = (LinearLayout) findViewById(R.id.aamon234need);
		linear240 = (LinearLayout) findViewById(R.id.linear240);
		hscroll106 = (HorizontalScrollView) findViewById(R.id.hscroll106);
		linear243 = (LinearLayout) findViewById(R.id.linear243);
		alucard = (ImageView) findViewById(R.id.alucard);
		alpha = (ImageView) findViewById(R.id.alpha);
		beatrix = (ImageView) findViewById(R.id.beatrix);
		edith = (ImageView) findViewById(R.id.edith);
		franco = (ImageView) findViewById(R.id.franco);
		gord = (ImageView) findViewById(R.id.gord);
		gusion = (ImageView) findViewById(R.id.gusion);
		lunox = (ImageView) findViewById(R.id.lunox);
		m3 = (ImageView) findViewById(R.id.m3);
		m4 = (ImageView) findViewById(R.id.m4);
		minsithar = (ImageView) findViewById(R.id.minsithar);
		miya = (ImageView) findViewById(R.id.miya);
		moscov = (ImageView) findViewById(R.id.moscov);
		rogerm3 = (ImageView) findViewById(R.id.rogerm3);
		saberlegend = (ImageView) findViewById(R.id.saberlegend);
		saberstar = (ImageView) findViewById(R.id.saberstar);
		thamuz = (ImageView) findViewById(R.id.thamuz);
		valentina = (ImageView) findViewById(R.id.valentina);
		valir = (ImageView) findViewById(R.id.valir);
		yin = (ImageView) findViewById(R.id.yin);
		// Must be set before any DownloadTask runs, since the task reads "D_URI" from it in the
		// background.
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		dialogs = new AlertDialog.Builder(this);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This tile only shows a message; its image comes from initializeLogic.
				SketchwareUtil.showMessage(getApplicationContext(), "Updating... Please wait for the next update");
			}
		});
		
		alucard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The saved file takes its name from the URL's last segment, here
				// "alucardlegend.zip", through URLUtil.guessFileName in the task.
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/alucardlegend.zip");
			}
		});
		
		alpha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/alphastarlight.zip");
			}
		});
		
		beatrix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/beatrixm4.zip");
			}
		});
		
		edith.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/edithstarlight.zip");
			}
		});
		
		franco.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/francolegend.zip");
			}
		});
		
		gord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/gordlegend.zip");
			}
		});
		
		gusion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/gusionlegend.zip");
			}
		});
		
		lunox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/lunoxlegend.zip");
			}
		});
		
		m3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/m3glorious.zip");
			}
		});
		
		m4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/m4glory.zip");
			}
		});
		
		minsithar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/minsitthar.zip");
			}
		});
		
		miya.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/miyalegend.zip");
			}
		});
		
		moscov.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/moscovstarlight.zip");
			}
		});
		
		rogerm3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/rogerm3.zip");
			}
		});
		
		saberlegend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/saberlegend.zip");
			}
		});
		
		saberstar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/saberstarlight.zip");
			}
		});
		
		thamuz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/thamuzstarlight.zip");
			}
		});
		
		valentina.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/valentinastarlight.zip");
			}
		});
		
		valir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/valirlegend.zip");
			}
		});
		
		yin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://trailmaker.example/traileffect/raw/main/yinstarlight.zip");
			}
		});
	}
	
	private void initializeLogic() {
		// Starts the ad SDK with an empty init callback; nothing below waits for that callback.
		AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
		AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
			@Override
			public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
			}
		});
		
		// The listener is attached before loadAd so that load results reach it; this is the only
		// loadAd call in the class.
		rewardedAd = MaxRewardedAd.getInstance("YOUR_AD_UNIT_ID", this);
		MaxRewardedAdListener listener = new MaxRewardedAdListener() {
			  @Override
			  public void onAdLoaded(MaxAd ad) {}
			 
			  @Override
			  public void onAdHidden(MaxAd ad) {}
			 
			  @Override
			  public void onAdClicked(MaxAd ad) {}
			 
			  @Override
			  public void onAdLoadFailed(String adUnitId, MaxError error) {
			     error.getMessage();
			  }
			 
			  @Override
			  public void onAdDisplayFailed(MaxAd ad, MaxError error) {
			     error.getMessage();
			  }
			 
			  @Override
			  public void onAdDisplayed(MaxAd ad) {}
			 
			  @Override
			  public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
			  }
			 
			  @Override
			  public void onRewardedVideoStarted(MaxAd ad) {}
			 
			  @Override
			  public void onRewardedVideoCompleted(MaxAd ad) {}
			};
		rewardedAd.setListener(listener);
		rewardedAd.loadAd();
		// Glide loads each tile image asynchronously; with the application context, requests
		// follow the application's lifecycle rather than this activity's.
		Glide.with(getApplicationContext()).load(Uri.parse("https://injector.example/GitInjector/raw/main/20240307_195532.png")).into(button1);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710470.png")).into(alucard);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710440.png")).into(alpha);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710403.png")).into(beatrix);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710374.png")).into(edith);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710339.png")).into(franco);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710303.png")).into(gord);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710272.png")).into(gusion);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045709953.png")).into(yin);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045709990.png")).into(valir);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710014.png")).into(valentina);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710039.png")).into(thamuz);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710062.png")).into(saberstar);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710086.png")).into(saberlegend);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710109.png")).into(rogerm3);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710131.png")).into(moscov);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710154.png")).into(miya);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710180.png")).into(minsithar);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710202.png")).into(m4);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710225.png")).into(m3);
		Glide.with(getApplicationContext()).load(Uri.parse("https://trailmaker.example/trailimage/raw/main/img_20240320_045710248.png")).into(lunox);
	}
	
	@Override
	public void setContentView(int _contentViewID) {
		// The extra defaults to true, so a launch without it gets the dialog look; the window
		// feature and theme are set before super.setContentView because the window must be
		// configured before content is added.
		if (getIntent().getBooleanExtra("dialogTheme", true)) {
			// Show the activity as a translucent dialog through hidden Activity APIs
			supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
			setTheme(R.style.Theme_AppCompat_Light_Dialog);
			// A touch outside the dialog area closes the activity.
			setFinishOnTouchOutside(true);
			try {
				// Each reflective lookup can throw if the platform lacks the member; the catch
				// swallows it, and the activity keeps the dialog theme without the translucent
				// conversion.
				Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
				getActivityOptions.setAccessible(true);
				Object options = getActivityOptions.invoke(this);
				Class<?>[] classes = Activity.class.getDeclaredClasses();
				Class<?> translucentConversionListenerClazz = null;
				// Keeps the last nested class whose simple name matches; if none matches, a null
				// parameter type reaches getDeclaredMethod, which then throws into the catch.
				for (Class<?> clazz : classes) {
					if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
						translucentConversionListenerClazz = clazz;
					}
				}
				Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
				convertToTranslucent.setAccessible(true);
				// A null listener is passed, with the options read from the activity itself.
				convertToTranslucent.invoke(this, null, options);
			}
			catch (Throwable e) {
			}
		}
		super.setContentView(_contentViewID);
	}
	
	public void _Auto11() {
	}
	
	
	public void _dialogTheme() {
	}
	
	
	public void _unzip() {
	}
	
	
	/**
	 * true shows the loading dialog and false dismisses it; false before any true does nothing,
	 * because the dialog does not exist yet.
	 */
	public void _CoreProgressLoading(final boolean _visibility) {
		if (_visibility) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				// Neither back nor an outside touch can close it, so only a later call with false
				// hides it.
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.setMessage(null);
			coreprog.show();
			// Applied after show(), because the dialog builds its own layout when first shown and
			// would replace a custom view set earlier.
			coreprog.setContentView(R.layout.custom);
		}
		else {
			if (coreprog != null) {
				coreprog.dismiss();
			}
		}
	}
	
	
	public void _clickAnimation1(final View _view) {
		// Grows the view from 90% to full size, pivoting at its horizontal centre and 70% of its
		// height; fillAfter holds the final full size.
		final ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
		ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.7f);
		
		// Set the animation duration
		scaleAnimation.setDuration(300);
		
		// Set fillAfter to true to retain the state after animation finishes
		scaleAnimation.setFillAfter(true);
		
		// Start the animation
		_view.startAnimation(scaleAnimation);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Coordinates are relative to the window, not the whole screen.
		int[] _location = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int[] _location = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Both ends are inclusive: for (3, 5), nextInt(3) gives 0..2, then +3 gives 3..5; a _max below
	 * _min makes the bound zero or negative, and nextInt throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The array can hold false entries for items that were checked and then unchecked, so
		// valueAt filters them and only checked positions are returned, as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels for the current density, e.g. 8 at density 2.0 gives 16.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Takes one URL and publishes integer percentages; it returns "" on success and otherwise an
	 * error text, which onPostExecute uses to choose between extracting and cleaning up.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, String> {
		KProgressHUD hud;
		// The file this task downloads into, kept per task as several tiles can be tapped at once.
		DocumentFile path1;
		
		String filename = "";
		String result = "";
		/**
		 * Content length in bytes, or -1 when the server sends none; progress is published only
		 * when it is positive.
		 */
		double size = 0;
		double sumCount = 0;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Built on the UI thread before the background work begins; max 100 matches the
			// percentages published below.
			hud = new KProgressHUD(TrailActivity.this)
			.setStyle(KProgressHUD.Style.BAR_DETERMINATE)
			.setLabel("JC TOOLS").setMaxProgress(100);
			hud.show();
		}
		
		@Override
		protected String doInBackground(String... args) {
			try {
				String fileUrl = args[0];
				// Extract filename from URL
				filename = URLUtil.guessFileName(fileUrl, null, null);
				InputStream inStream = null;
				// Reads the destination tree from the preferences in the background and also
				// stores it in the shared fields.
				path = DocumentFile.fromTreeUri(TrailActivity.this,urit = Uri.parse(sp.getString("D_URI", "")));
				// The file is created before connecting, so it exists even when the download
				// fails. The provider may give it another name if this one is taken.
				path1 = path.createFile("*/*",filename.toLowerCase());
				URL u = new URL(args[0]);
				URLConnection c = u.openConnection();
				// Only HTTP(S) connections proceed; any other scheme ends the task with the
				// message below.
				if (c instanceof HttpURLConnection) {
					HttpURLConnection httpConnection = (HttpURLConnection) c;
					httpConnection.setAllowUserInteraction(false);
					// HttpURLConnection follows redirects within one protocol only.
					httpConnection.setInstanceFollowRedirects(true);
					httpConnection.setRequestMethod("GET");
					httpConnection.connect();
					// Any other status ends the download with this message.
					if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						inStream = httpConnection.getInputStream();
						// getContentLength returns -1 when the length is unknown; the download
						// still runs, just without percentages.
						size = httpConnection.getContentLength();
						
					} else {
						throw new IOException("There was an error");
					}
				} else {
					throw new IOException("URL is not an Http URL");
				}
				OutputStream output = getContentResolver().openOutputStream(path1.getUri());
				try {
					byte[] buffer = new byte[1024];
					int count = 0;
					sumCount = 0;
					// Percentage example: with size 200000 and 51200 bytes read, 51200 * 100 /
					// 200000 = 25.6, which rounds to 26.
					while ((count = inStream.read(buffer)) != -1)
					{
						output.write(buffer, 0, count);
						sumCount += count;
						if (size > 0) {
							int per = (int)Math.round(sumCount * 100 / size);
							publishProgress(per);
						}
					}
					} finally {
					// Closes the output file even when a read or write throws; that exception is
					// then caught below and becomes the result.
					output.close();
				}

				// "" is the success marker that onPostExecute checks.
				result = "";
				inStream.close();
				}catch (MalformedURLException e) {
				result = e.getMessage();
				}catch (IOException e) {
				result = e.getMessage();
				}catch (Exception e) {
				// Any other exception is reported through toString, which includes its class name.
				result = e.toString();
			}
			return result;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Uses the last value passed in, which is the newest percentage.
			hud.setProgress(values[values.length - 1]);
			hud.setDetailsLabel(String.valueOf(values[values.length - 1]).concat("% Downloading"));
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Dismissed before branching, so the HUD closes on both the failure and success paths.
			hud.dismiss();
			// A failed download is reported and its file removed; nothing is extracted.
			if (!"".equals(result)) {
				if (path1 != null) path1.delete();
				TastyToast.makeText(TrailActivity.this, result, TastyToast.LENGTH_LONG, TastyToast.ERROR);
				return;
			}
			// The preference is read again on the UI thread, so extraction targets the current
			// "D_URI" value.
			urit = Uri.parse(sp.getString("D_URI", ""));
			path = DocumentFile.fromTreeUri(TrailActivity.this,urit);
			// The zip that doInBackground wrote, e.g. "alucardlegend.zip".
			filepath = path1;
			// Started from the UI thread; AsyncTask's default execute queues it behind any task
			// already running.
			new Decompress(filepath,path,TrailActivity.this).execute();
		}
	}
	
	/**
	 * Returns 0 when every entry was written and 1 after any I/O error. Its dialog fields are
	 * built in the constructor, which runs on the UI thread inside DownloadTask.onPostExecute.
	 */
	private class Decompress extends AsyncTask<Void, Integer, Integer> {
		DocumentFile srcZipFile;
		
		DocumentFile destDir;
		Context ctx;
		int result = 0;
		final AlertDialog.Builder dgg = new AlertDialog.Builder(TrailActivity.this);
		final AlertDialog ODialog = dgg.create();
		final View inflate = getLayoutInflater().inflate(R.layout.dialoger, null);
		ProgressBar pb1 = inflate.findViewById(R.id.progressbar1);
		  
		TextView texter = inflate.findViewById(R.id.textviewer);
		public Decompress(DocumentFile srcZipFile, DocumentFile destDir, Context ctx) {
			this.srcZipFile = srcZipFile;
			this.destDir = destDir;
			this.ctx = ctx;
		}
		@Override protected void onPreExecute() {
			LinearLayout ln = inflate.findViewById(R.id.linear1);
			// An anonymous GradientDrawable subclass configures itself in one expression: corner
			// radius 30 px, a transparent fill and a white stroke of width 0.
			ln.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int radius, int color, int strokeWidth) {
						
						this.setCornerRadius(radius);
						
						this.setColor(color);
						this.setStroke(strokeWidth, Color.parseColor("#ffffffff"));
						return this;
					}
					}.getIns(30, Color.TRANSPARENT
					, 0));
			// Tints the indeterminate spinner white on API 21 and later.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				pb1.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
			};
			ODialog.setView(inflate);
			// The transparent window background leaves only the rounded layout visible.
			ODialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			// Cannot be cancelled; it stays until onPostExecute dismisses it.
			ODialog.setCancelable(false);
			ODialog.show();
		}
		
		@Override
		protected Integer doInBackground(Void... args) {
			try {
				// Counts accepted entries, not bytes; the dialog shows it as, e.g., "12 Creating
				// Files...".
				int steps = 0;
				InputStream fileStream = getContentResolver().openInputStream(srcZipFile.getUri());
				BufferedInputStream bufferedIn = new BufferedInputStream(fileStream);
				ZipInputStream zis = new ZipInputStream(bufferedIn);
				ZipEntry ze;
				while ((ze = zis.getNextEntry()) != null) {
					// Entries with a ".." segment are skipped: "a/../b.txt" splits into "a", "..",
					// "b.txt" and is dropped without counting.
					if (!isContainedEntry(ze.getName())) {
						continue;
					}
					// Every entry resolves its folders again, starting from the destination root.
					DocumentFile maindir = destDir;
					steps += 1;
					publishProgress(steps);
					// Directory entries create each segment in turn; "fx/trail/" splits into "fx"
					// and "trail", because split drops the trailing empty string, giving
					// destDir/fx/trail.
					if (ze.toString().endsWith("/")){
						String [] segments = ze.toString().split("/");
						for(String segment : segments){
							if (segment == "UI") {
								DocumentFile found = maindir.findFile(segment.toUpperCase());
								if (found == null) {
									DocumentFile createdDir = maindir.createDirectory(segment);
									maindir = createdDir;
								}
								else{
									maindir = found;
								}
								
							}
							else{
								// An existing folder of the same display name is reused, so a
								// repeated extraction merges into it instead of creating a
								// duplicate.
								DocumentFile found = maindir.findFile(segment);
								if (found == null) {
									DocumentFile createdDir = maindir.createDirectory(segment);
									maindir = createdDir;
								}
								else{
									maindir = found;
								}
							}
							
							
						}
						
					}
					
					else if(ze.toString().contains("/")){
						// For files in folders, every segment except the last is a folder;
						// "fx/trail/a.bytes" walks or creates fx and trail, then writes a.bytes
						// there.
						String [] segments = ze.toString().split("/");
						for(int a = 0; a < segments.length - 1 ; a ++){
							DocumentFile found = maindir.findFile(segments[a]);
							if (found == null) {
								DocumentFile createdDir = maindir.createDirectory(segments[a]);
								maindir = createdDir;
							}
							else {
								maindir = found;
							}
						}
						
						
						
						unzipFile(ze, zis,maindir);
					}
					else{
						if (ze.toString().equals("/")) {
							
						}
						else{
							
							// Top-level files go straight into the destination; a bare "/" entry
							// is ignored.
							unzipFile(ze, zis,destDir);
						}
					}
					
				}
				fileStream.close();
				}catch (IOException ioe) {
				// Any I/O error stops the loop and marks failure; the message goes to the UI
				// thread because doInBackground cannot show UI itself.
				result = 1;
				final String mes = ioe.toString();
				runOnUiThread(new Runnable() { public void run() { SketchwareUtil.showMessage(getApplicationContext(),mes); } });
			}
			return result;
		}
		/**
		 * Backslashes are turned into slashes first, so both separators are checked for "..".
		 */
		private boolean isContainedEntry(String name) {
			for (String part : name.replace('\\', '/').split("/")) {
				if (part.equals("..")) {
					return false;
				}
			}
			return true;
		}
		/**
		 * Writes one file entry into dir and ignores directory entries. It looks for an existing
		 * document by building a child URI from the folder URI plus an encoded "/" and the entry's
		 * last path segment, and creates the file when none exists.
		 */
		private void unzipFile(ZipEntry zipEntry, ZipInputStream zipIn,DocumentFile dir) throws IOException {
			if (!zipEntry.isDirectory()) {
				// For an entry "fx/a.bytes" the last path segment is "a.bytes".
				DocumentFile child = DocumentFile.fromSingleUri(TrailActivity.this,Uri.parse(dir.getUri().toString().concat(Uri.encode("/").concat(Uri.parse(zipEntry.toString()).getLastPathSegment()))));
				DocumentFile file =!child.exists()  ?  dir.createFile("*/*", Uri.parse(zipEntry.toString()).getLastPathSegment()) : child;
				
				try {
					// Mode "wt" truncates an existing file, so a shorter new file leaves no old
					// bytes behind.
					OutputStream out = getContentResolver().openOutputStream(file.getUri(), "wt");
					BufferedOutputStream bos = new BufferedOutputStream(out);
					byte[] buffer = new byte[4096];
					int bytesRead = 0;
					// ZipInputStream returns -1 at the end of the current entry, so this copies
					// exactly one entry's data.
					while ((bytesRead = zipIn.read(buffer)) != -1) {
						out.write(buffer, 0, bytesRead);
					}
					out.close();
					bos.close();
					} catch (Exception e){
					// A failure here marks the result but does not stop the loop, so later entries
					// are still written.
					result = 1;
					final String mes3 = e.toString();
					runOnUiThread(new Runnable() { public void run() { SketchwareUtil.showMessage(getApplicationContext(),mes3); } });
				}
			}
		}
		@Override
		protected void onProgressUpdate(Integer... steps) {
			// Shows the newest entry count.
			texter.setText(String.valueOf(steps[steps.length -1 ]).concat(" Creating Files..."));
		}                    
		@Override
		protected void onPostExecute(Integer result) {
			// Dismissed first, so the dialog closes on every path below.
			ODialog.dismiss();
			try
			{
				// Declared to throw FileNotFoundException. In that case, or if the extraction
				// failed, only the error toast is shown, with no ad and no loading dialog.
				DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), srcZipFile.getUri());
				if (result != 0) {
					TastyToast.makeText(TrailActivity.this, "Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
					return;
				}
				// Success path: shows a toast, the rewarded ad from initializeLogic, then the
				// loading dialog for 3000 ms through the shared timer.
				TastyToast.makeText(TrailActivity.this, "success", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
				rewardedAd.showAd();
				_CoreProgressLoading(true);
				// The TimerTask runs on the timer's thread, so the dismissal is posted to the UI
				// thread.
				t = new TimerTask() { @Override public void run() { 
					            runOnUiThread(new Runnable() { @Override public void run() {
							_CoreProgressLoading(false);
						}});}}; _timer.schedule(t, 3000); 
			}
			catch (FileNotFoundException e) {
				TastyToast.makeText(TrailActivity.this, "Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
				
			}
			
			
		}
	}
	
}
