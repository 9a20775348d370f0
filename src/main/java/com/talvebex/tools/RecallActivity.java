/*
 * Lets the user pick one of many image tiles, each tied to a zip archive URL, and installs that
 * archive into a document tree whose URI the app stored earlier under the "D_URI" key of the "sp"
 * preferences. A tap runs DownloadTask, which streams the archive into a new file in that tree.
 * Only when the download finishes without error does its onPostExecute start Decompress, which
 * recreates the archive's folders and files beside it and then deletes the archive. Success shows
 * a toast, the rewarded ad loaded at startup, and a full-screen overlay that a timer removes three
 * seconds later. Unless the launching intent sets "dialogTheme" to false, the overridden
 * setContentView styles the screen as a translucent dialog before its layout is inflated.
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
import android.view.animation.Animation;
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
 * Holds the views bound in initialize and the fields both async tasks share; urit, path and
 * filepath are overwritten by whichever task last ran, so per-download state lives in the tasks
 * themselves.
 */
public class RecallActivity extends AppCompatActivity {
	
	/**
	 * One timer for the activity; its background thread only runs the tasks that hide the loading
	 * overlay, and those tasks post back to the UI thread.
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
	private ImageView kof;
	private ImageView mrlv1;
	private ImageView mrlv2;
	private ImageView soulvessel;
	private ImageView mist;
	private ImageView aot;
	private ImageView sealofanveal;
	private ImageView firecrown;
	private ImageView blackvoid;
	private ImageView ducati;
	private ImageView exorcist;
	private ImageView neobeast;
	private ImageView snowman;
	private ImageView valirlegend;
	private ImageView lunoxlegend;
	private ImageView grangerle;
	private ImageView freyalegend;
	private ImageView francolegend;
	private ImageView dragon;
	
	/**
	 * Read for "D_URI" on every download and again before extraction, so a changed folder takes
	 * effect on the next tap.
	 */
	private SharedPreferences sp;
	private AlertDialog.Builder dialogs;
	
	private Uri urit;
	private DocumentFile path;
	private DocumentFile filepath;
	/**
	 * Created and loaded in initializeLogic, the only place loadAd is called, and shown after each
	 * successful extraction.
	 */
	private MaxRewardedAd rewardedAd;
	private Uri art;
	private Uri art1;
	/**
	 * The latest overlay-dismissal task; each successful extraction replaces it with a new one.
	 */
	private TimerTask t;
	private Intent y1 = new Intent();
	/**
	 * Created on first use by _CoreProgressLoading and reused afterwards.
	 */
	private ProgressDialog coreprog;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Runs the override below, which may switch to the dialog theme; it must come before
		// initialize because findViewById needs the inflated layout.
		setContentView(R.layout.recall);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds every view and gives each image tile a click listener that starts a fresh DownloadTask
	 * for its own archive URL. Nothing stops a second tap while a download runs, so two taps give
	 * two concurrent tasks, each writing its own file.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear252 = findViewById(R.id.linear252);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		vscroll1 = findViewById(R.id.vscroll1);
		button1 = findViewById(R.id.button1);
		textview1 = findViewById(R.id.textview1);
		linear4 = findViewById(R.id.linear4);
		aamon234need = findViewById(R.id.aamon234need);
		linear240 = findViewById(R.id.linear240);
		hscroll106 = findViewById(R.id.hscroll106);
		linear243 = findViewById(R.id.linear243);
		kof = findViewById(R.id.kof);
		mrlv1 = findViewById(R.id.mrlv1);
		mrlv2 = findViewById(R.id.mrlv2);
		soulvessel = findViewById(R.id.soulvessel);
		mist = findViewById(R.id.mist);
		aot = findViewById(R.id.aot);
		sealofanveal = findViewById(R.id.sealofanveal);
		firecrown = findViewById(R.id.firecrown);
		blackvoid = findViewById(R.id.blackvoid);
		ducati = findViewById(R.id.ducati);
		exorcist = findViewById(R.id.exorcist);
		neobeast = findViewById(R.id.neobeast);
		snowman = findViewById(R.id.snowman);
		valirlegend = findViewById(R.id.valirlegend);
		lunoxlegend = findViewById(R.id.lunoxlegend);
		grangerle = findViewById(R.id.grangerle);
		freyalegend = findViewById(R.id.freyalegend);
		francolegend = findViewById(R.id.francolegend);
		dragon = findViewById(R.id.dragon);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		dialogs = new AlertDialog.Builder(this);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recalls/raw/main/recall_backup.zip");
			}
		});
		
		kof.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The saved name comes from the URL's last segment and is lowercased in
				// doInBackground, so "recall_KOF97.zip" is created as "recall_kof97.zip".
				new DownloadTask().execute("https://downloads.example/recalls/raw/main/recall_KOF97.zip");
			}
		});
		
		mrlv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recalls/raw/main/recall_MRLv1.zip");
			}
		});
		
		mrlv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recalls/raw/main/recall_mrlv2.zip");
			}
		});
		
		soulvessel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recalls/raw/main/recall_soulvessel.zip");
			}
		});
		
		mist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/mistbenders.zip");
			}
		});
		
		aot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/attackontitan.zip");
			}
		});
		
		sealofanveal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/sealanvil.zip");
			}
		});
		
		firecrown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/firecrown.zip");
			}
		});
		
		blackvoid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/blackvoid.zip");
			}
		});
		
		ducati.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/ducati.zip");
			}
		});
		
		exorcist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/exorcist.zip");
			}
		});
		
		neobeast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/neobeast.zip");
			}
		});
		
		snowman.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/snowman.zip");
			}
		});
		
		valirlegend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/valirlegend.zip");
			}
		});
		
		lunoxlegend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/lunox_legend.zip");
			}
		});
		
		grangerle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/grangerlegend.zip");
			}
		});
		
		freyalegend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/freyalegend.zip");
			}
		});
		
		francolegend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/francolegend.zip");
			}
		});
		
		dragon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://downloads.example/recallupdate/raw/main/dragon.zip");
			}
		});
	}
	
	/**
	 * Starts the ad SDK with an empty completion callback and creates the rewarded ad with a
	 * listener whose callbacks do nothing beyond reading error messages, then requests its first
	 * ad. It then has Glide fetch each tile's picture; the application context ties those requests
	 * to the app's lifetime rather than to this screen's.
	 */
	private void initializeLogic() {
		AppLovinSdk.getInstance(this).setMediationProvider("max");
		AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
			@Override
			public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
			{
			}
		});
		rewardedAd = MaxRewardedAd.getInstance( "YOUR_AD_UNIT_ID", this);
		rewardedAd.setListener(new MaxRewardedAdListener() {
			@Override
			public void onUserRewarded(final MaxAd ad, final MaxReward reward)
			{
			}
			@Override
			public void onAdLoaded(final MaxAd ad)
			{
			}
			@Override
			public void onAdDisplayed(final MaxAd ad) {}
			@Override
			public void onAdHidden(final MaxAd ad)
			{
			}
			@Override
			public void onAdClicked(final MaxAd ad) {}
			@Override
			public void onAdLoadFailed(final String adUnitId, final MaxError error)
			{
				error.getMessage();
			}
			@Override
			public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
			{
				error.getMessage();
			}
			@Override
			public void onRewardedVideoStarted(final MaxAd ad) {}
			
			@Override
			public void onRewardedVideoCompleted(final MaxAd ad) {}
		});
		
		// Load the first rewarded ad
		rewardedAd.loadAd();
		// Each load targets one tile view; a new tile needs both a load here and a click listener
		// in initialize.
		Glide.with(getApplicationContext()).load(Uri.parse("https://assets.example/GitInjector/raw/main/20240307_195532.png")).into(button1);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_001514907.png")).into(aot);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_001513955.png")).into(sealofanveal);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_001513916.png")).into(firecrown);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_001514715.png")).into(dragon);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_001514748.png")).into(lunoxlegend);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_001514242.png")).into(grangerle);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_001514547.png")).into(francolegend);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_001514939.png")).into(freyalegend);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_001514483.png")).into(blackvoid);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_001514683.png")).into(ducati);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_001514586.png")).into(exorcist);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_001514191.png")).into(valirlegend);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_005317057.png")).into(snowman);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_001514876.png")).into(neobeast);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recallimage/raw/main/img_20240312_001514972.png")).into(mist);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recalls/raw/main/recall_kof97.png")).into(kof);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recalls/raw/main/recall_mrlv1.png")).into(mrlv1);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recalls/raw/main/recall_mrlv2.png")).into(mrlv2);
		Glide.with(getApplicationContext()).load(Uri.parse("https://downloads.example/recalls/raw/main/recall_soulvessel.png")).into(soulvessel);
	}
	/**
	 * The window feature and theme must be set before super.setContentView installs the content,
	 * because requesting a window feature after that throws. The "dialogTheme" extra defaults to
	 * true, so an intent without it still gets the dialog look, and a touch outside the window
	 * finishes the activity.
	 */
	@Override
	public void setContentView(int _layoutResID) {
		if (getIntent().getBooleanExtra("dialogTheme", true)) {
			
			
			supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
			setTheme(R.style.Theme_AppCompat_Light_Dialog);
			this.setFinishOnTouchOutside(true);
			
			// Reads the activity's options through the private getActivityOptions and finds
			// Activity's nested type whose simple name contains "TranslucentConversionListener".
			// It then calls the private convertToTranslucent with a null listener so the screen
			// behind the dialog stays visible. Any failure in this reflective sequence is
			// swallowed, leaving an opaque window rather than a crash.
			try {
				final Method m = Activity.class.getDeclaredMethod("getActivityOptions");
				m.setAccessible(true);
				
				final Object options = m.invoke(this);
				
				
				final Class<?>[] classes = Activity.class.getDeclaredClasses();
				Class<?> translucentConversionListenerClazz = null;
				// If several nested classes match, the last one in the returned array wins.
				for (final Class<?> clazz : classes) {
					if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
						translucentConversionListenerClazz = clazz;
					}
				}
				final Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
				convertToTranslucent.setAccessible(true);
				convertToTranslucent.invoke(this, null, options);
			} catch (Throwable t) { }
			
			
		}
		super.setContentView(_layoutResID);
	}
	
	/**
	 * Downloads one URL into a new file in the D_URI tree, showing percent progress, then,
	 * once it has succeeded, chains a Decompress of that file into the same tree.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, String> 
	{

		/**
		 * Determinate bar from 0 to 100, created in onPreExecute and dismissed in onPostExecute.
		 */
		KProgressHUD hud;
		// The file this task downloads into, kept per task as several tiles can be tapped at once.
		DocumentFile path1;
		
		String filename = "";
		/**
		 * The empty string means success; any other value is the error text that onPostExecute
		 * shows.
		 */
		String result = "";
		/**
		 * Content length from the server, -1 when unknown, which suppresses progress updates. It
		 * and sumCount are doubles, so sumCount * 100 cannot overflow int on large files.
		 */
		double size=0;
		double sumCount =0;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			hud = new KProgressHUD(RecallActivity.this)
				.setStyle(KProgressHUD.Style.BAR_DETERMINATE)
				.setLabel("JC TOOLS")
				.setMaxProgress(100);
			hud.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			try {
				InputStream input = null;
				filename = URLUtil.guessFileName(params[0], null, null);
				urit = Uri.parse(sp.getString("D_URI", ""));
				path = DocumentFile.fromTreeUri(RecallActivity.this, urit);
				path1 = path.createFile("*/*", filename.toLowerCase());
				URL url = new URL(params[0]);
				URLConnection urlConnection = url.openConnection();
				// Rejects non-HTTP schemes; HTTPS passes because its connection class extends
				// HttpURLConnection.
				if(!(urlConnection instanceof HttpURLConnection))
					throw new IOException ("URL is not an Http URL");
				
				HttpURLConnection connection = (HttpURLConnection) urlConnection;
				
				connection.setAllowUserInteraction(false);
				connection.setInstanceFollowRedirects(true);
				connection.setRequestMethod("GET");
				connection.connect();
				
				int responseCode = connection.getResponseCode();
				// Any final status other than 200, including other 2xx codes, counts as failure.
				if(responseCode == HttpURLConnection.HTTP_OK)
				{
					input = connection.getInputStream();
					size = connection.getContentLength();
				}
				else
					throw new IOException("There was an error");
				
				OutputStream output = getContentResolver().openOutputStream(path1.getUri());
				
				try
				{
					sumCount = 0;
					byte data[] = new byte[1024];
					int count;
					while ((count = input.read(data)) != -1) 
					{
						output.write(data, 0, count);
						sumCount+=count;
						// Worked example: with size 2,000,000 and 512,000 bytes read, 512000 * 100
						// / 2000000 = 25.6, published as 26.
						if (size > 0) { 
							publishProgress((int)Math.round(sumCount * 100 / size));
						}
					}
				}
				finally
				{
					// Closing in finally releases the document even when a read or write throws;
					// the exception still reaches the catches below.
					output.close();
				}
				// Cleared only after the whole body was written, which marks success.
				result = "";
				input.close();
			} 
			catch (MalformedURLException e) { result = e.getMessage(); } 
			catch (IOException e) { result = e.getMessage(); } 
			catch( Exception e) 
			{ result = e.toString(); }
			
			// A caught exception without a message returns null, which onPostExecute also treats
			// as failure because it is not equal to the empty string.
			return result;  
		}
		
		
		/**
		 * Several values can arrive in one batch; only the newest is shown, so 26 appears as "26%
		 * Downloading".
		 */
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			
			hud.setProgress(progress[progress.length - 1]);
			hud.setDetailsLabel(String.valueOf(progress[progress.length - 1]).concat("% Downloading"));
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			// Dismissed before branching so neither the error path nor the extraction path leaves
			// the bar on screen.
			hud.dismiss();
			// A failed download is reported and its file removed; nothing is extracted.
			if (!"".equals(result)) {
				if (path1 != null) path1.delete();
				TastyToast.makeText(RecallActivity.this, result, TastyToast.LENGTH_LONG, TastyToast.ERROR);
				return;
			}
			// Re-reads the stored tree as the extraction target; the archive was created directly
			// in its root, so the archive and the extracted files sit side by side.
			urit = Uri.parse(sp.getString("D_URI", ""));
			path = DocumentFile.fromTreeUri(RecallActivity.this, urit);
			// The zip that doInBackground wrote, the source archive passed to Decompress. The
			// provider may have given it another name than the one asked for.
			filepath = path1;
			//Execute the Unzip Process
			new Decompress(filepath, path, RecallActivity.this).execute();
		}
	}
	
	/**
	 * Extracts srcZipFile into destDir in one pass on a worker thread, behind a non-cancelable
	 * dialog that counts entries, and returns 0 on success or 1 if any read or write failed.
	 */
	private class Decompress extends AsyncTask<Void, Integer, Integer> {

		/**
		 * Set to 1 by either error path and never reset, so one failed entry marks the whole run
		 * as failed.
		 */
		int result = 0;
		
		Context ctx;
		/**
		 * The dialog and its views are built when the task is constructed, so construction must
		 * happen on the UI thread, as it does in DownloadTask.onPostExecute.
		 */
		final AlertDialog.Builder dgg = new AlertDialog.Builder(RecallActivity.this);
		final AlertDialog ODialog = dgg.create();
		final View inflate = getLayoutInflater().inflate(R.layout.dialoger, null);
		ProgressBar pb1 = inflate.findViewById(R.id.progressbar1);
		TextView texter = inflate.findViewById(R.id.textviewer);
		
		DocumentFile srcZipFile;
		DocumentFile destDir;
		
		public Decompress(DocumentFile zipFile, DocumentFile targetDir, Context currentCtx) {
			srcZipFile = zipFile;
			destDir = targetDir;
			ctx = currentCtx;
		}

		@Override
		protected void onPreExecute() {
			LinearLayout background = inflate.findViewById(R.id.linear1);
			int dialog_Radius = 30;
			// The anonymous subclass only configures the drawable inline and returns itself; with
			// a stroke width of 0 the white stroke is not drawn.
			background.setBackground(new GradientDrawable()
			{
				public GradientDrawable getIns(int radius, int color, int strokeWidth)
				{
					this.setCornerRadius(radius);
					this.setColor(color);
					this.setStroke(strokeWidth, Color.parseColor("#ffffffff"));
					return this;
				}
			}
				.getIns(dialog_Radius, Color.TRANSPARENT, 0));
			int ColorProgressBar = Color.WHITE;
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				pb1.getIndeterminateDrawable().setColorFilter(ColorProgressBar, PorterDuff.Mode.SRC_IN);
			}
			ODialog.setView(inflate);
			// A transparent window background makes only the rounded layout visible.
			ODialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			ODialog.setCancelable(false);
			ODialog.show();
		}

		@Override
		protected Integer doInBackground(Void... arg0) {
			try
			{
				final InputStream fileStream = getContentResolver().openInputStream(srcZipFile.getUri());
		        BufferedInputStream bis = new BufferedInputStream(fileStream);
				ZipInputStream zis;
				String filename;
				zis = new ZipInputStream(bis);
		        ZipEntry ze; 
		        int i = 0;
		        while ((ze = zis.getNextEntry()) != null) 
		        {
		            DocumentFile dir = destDir;
		            filename = ze.
		            	toString();
					i++;
		            publishProgress(i);
					
		            // Skips any entry with a ".." segment, checked both raw and URL-decoded, so
		            // nothing is written outside destDir; "a/../b.png" and "a%2F..%2Fb.png" are
		            // both skipped.
		            if (hasParentSegment(filename) || hasParentSegment(Uri.decode(filename))) {
		            	continue;
		            }
					
		            // Need to create directories if not exists, or it will generate an Exception...
		            if (ze.isDirectory()) {
		            	// split drops trailing empty strings, so "res/ui/" walks "res" and then
		            	// "ui", creating each missing folder and descending into it.
		            	String[] paths = filename.split("/");
		            	for (String path : paths) {
		            		if (path == "UI") {
		            			DocumentFile list = dir.findFile(path.toUpperCase());
		            			if (list == null) {
		            				list = dir.createDirectory(path);
		            				dir = list;
		            			}
		            			else {
		            				dir = list;
		            			}
		            		}
		            		else {
		            			DocumentFile list = dir.findFile(path);
		            			if (list == null) {
		            				list = dir.createDirectory(path);
		            				dir = list;
		            			}
		            			else {
		            				dir = list;
		            			}
		            		}
		            	}
					}
					else {
						if (filename.contains("/")) {
							// A file entry may arrive without its directory entries. For
							// "res/ui/x.png" the loop ensures "res" and "ui" and stops before the
							// last segment, which unzipFile writes into "ui".
							String[] paths = filename.split("/");
							for (int l = 0; l < paths.length - 1; l++) {
								String path = paths[l];
								DocumentFile list = dir.findFile(path);
								if (list == null) {
									list = dir.createDirectory(path);
									dir = list;
								}
								else {
									dir = list;
								}
							}
							unzipFile(ze, zis, dir);
						}
						else {
							if (!filename.equals("/")) {
								// Names without a slash go straight into the root of destDir.
								unzipFile(ze, zis, destDir);
							}
						}
					}
		        }
		        fileStream.close();
			}
			catch(final IOException e)
			{
				result = 1;
				final String errorMessage = e.toString();
				// The message is posted to the UI thread because a toast cannot be shown from this
				// worker thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						SketchwareUtil.showMessage(getApplicationContext(), errorMessage);
					}
				});
			}
			return result;
		}
		
		/**
		 * Turns backslashes into slashes before splitting, so "..\x" counts as a parent step. Only
		 * a whole segment equal to ".." matches, so "a..b" does not.
		 */
		private boolean hasParentSegment(String name) {
			for (String segment : name.replace('\\', '/').split("/")) {
				if (segment.equals("..")) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Writes the current zip entry into dir under the entry's last path segment. The child URI
		 * is the folder's URI plus an encoded slash and that name, so "x.png" becomes the folder
		 * URI followed by "%2Fx.png"; if no document exists there, one is created. Opening with
		 * "wt" truncates an existing file, so a shorter new version leaves no old bytes. A failure
		 * here is reported and flagged in result, and the caller moves on to the next entry.
		 */
		private void unzipFile(ZipEntry ze, ZipInputStream zis, DocumentFile dir) throws IOException
		{
			if (!ze.isDirectory()) {
				Uri child = Uri.parse(dir.getUri().toString().concat((Uri.encode("/").concat(Uri.parse(ze.toString()).getLastPathSegment()))));
				DocumentFile file = DocumentFile.fromSingleUri(RecallActivity.this, child);
				
				if (!file.exists()) {
					file = dir.createFile("*/*", Uri.parse(ze.toString()).getLastPathSegment());
				}
				try {
					OutputStream fout;
					BufferedOutputStream bos;
					int count;
					count=0;
					byte[] buffer = new byte[4096];
					
					fout = getContentResolver().openOutputStream(file.getUri(), "wt");
					bos = new BufferedOutputStream(fout);

					// ZipInputStream returns -1 at the end of the current entry, not of the
					// archive, so this loop copies exactly one entry; the caller must not read the
					// stream between getNextEntry and this call.
					while ((count = zis.read(buffer)) != -1) {
						fout.write(buffer, 0, count);
					}
					
					fout.close();
					bos.close();
				}
				catch (final Exception e) {
					result = 1;
					final String errorMessage = e.toString();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							SketchwareUtil.showMessage(getApplicationContext(), errorMessage);
						}
					});
				}
			}
		}
		/**
		 * Shows the newest entry count, so 12 appears as "12 Creating Files...".
		 */
		protected void onProgressUpdate(Integer... progress) {
			texter.setText(String.valueOf(progress[progress.length - 1]).concat(" Creating Files..."));
		}

		@Override
		protected void onPostExecute(Integer result) {
			ODialog.dismiss();
			try {
				// Removes the downloaded zip after extraction. The success toast, the ad and the
				// loading overlay follow only if the extraction succeeded and the delete does not
				// throw FileNotFoundException.
				DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), srcZipFile.getUri());
				if (result != 0) {
					TastyToast.makeText(RecallActivity.this, "Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
					return;
				}
				TastyToast.makeText(RecallActivity.this, "success", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
				// Shows the ad loaded at startup.
				rewardedAd.showAd();
				// The overlay appears at once. The timer task hides it after 3000 ms and posts
				// back to the UI thread because Timer runs tasks on its own thread.
				_CoreProgressLoading(true);
				t = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_CoreProgressLoading(false);
							}
						});
					}
				};
				_timer.schedule(t, 3000);
				
			}
			catch(FileNotFoundException e) {
				TastyToast.makeText(RecallActivity.this, "Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
				};
		}
	}
	
	/**
	 * Passing true shows the shared overlay and builds it on first use; false hides it and does
	 * nothing if it was never built. The custom layout is set after show() so that it replaces the
	 * content the dialog creates when first shown.
	 */
	public void _CoreProgressLoading(final boolean _val) {
		if (_val) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				coreprog.setCancelable(false); coreprog.setCanceledOnTouchOutside(false); coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.setMessage(null);
			coreprog.show();
			coreprog.setContentView(R.layout.custom);
		}
		else {
			if (coreprog != null) { coreprog.dismiss(); }
		}
	}
	
	
	/**
	 * Scales the view from 90% up to full size around a point at half its width and 70% of its
	 * height over 300 ms; fill-after keeps the final frame.
	 */
	public void _clickAnimation1(final View _view) {
		final android.view.animation.ScaleAnimation anim = new android.view.animation.ScaleAnimation(0.90f,1.0f,0.90f,1.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.7f);anim.setDuration(300);anim.setFillAfter(true);_view.startAnimation(anim);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	
	@Deprecated
	public int getLocationX(View _v) {
		// Coordinates are relative to the window, not the screen.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	
	/**
	 * Both bounds are inclusive: min 3 and max 5 gives nextInt(3) + 3, which is one of 3, 4 or 5.
	 * If max is below min the bound is not positive and nextInt throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	
	@Deprecated
	public float getDip(int _input){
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

	public void _Auto11 () {
		
	}

	public void _dialogTheme () {
		
	}

	public void _unzip () {
		
	}
}
