/*
 * Shows a dialog-styled screen of image tiles, each previewing a downloadable map pack and loaded
 * from the network with Glide. Tapping a tile starts a DownloadTask that writes the pack's zip
 * into the document tree whose URI is stored under "D_URI", showing percent progress in a
 * KProgressHUD. A successful download is handed to Decompress, which rebuilds the zip's folders
 * under that same tree, writes each file, and counts entries in a custom dialog. It then deletes
 * the zip and, on success, shows the rewarded ad loaded at startup. The fields urit, path and
 * filepath are shared by all tasks, and each task reassigns them.
 */
package com.talvebex.tools;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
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

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;
import java.util.zip.ZipEntry;

public class MapsActivity extends AppCompatActivity {
	
	
	private LinearLayout linear1;
	private LinearLayout linear252;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private ScrollView vscroll1;
	private TextView textview1;
	private LinearLayout linear4;
	private LinearLayout aamon234need;
	private TextView textview2;
	private LinearLayout linear240;
	private HorizontalScrollView hscroll106;
	private LinearLayout linear243;
	private ImageView back_to_normal;
	private ImageView LoL_sanctum;
	private ImageView AoV_imperial;
	private ImageView clean_imperial;
	private ImageView sanctum_night;
	private ImageView Highway_Imperial;
	private ImageView dragon_imperial;
	private ImageView zuma_imperial;
	private ImageView Dark_HD_Imperial;
	private ImageView lava_imperial;
	private ImageView TropicalForest_imperial;
	private ImageView Snow_Imperial;
	
	/**
	 * Tree URI parsed from the "D_URI" preference. Each DownloadTask reassigns it in both
	 * doInBackground and onPostExecute.
	 */
	private Uri urit;
	private DocumentFile path;
	private DocumentFile filepath;
	/**
	 * Preferences file "sp"; the only key read here is "D_URI", which must hold a document tree
	 * URI this app can write to.
	 */
	private SharedPreferences sp;
	/**
	 * Created and loaded once in initializeLogic; Decompress.onPostExecute shows it after a
	 * successful extraction.
	 */
	private MaxRewardedAd rewardedAd;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Goes through the override further down, so the dialog theme and window feature are
		// applied before the layout is inflated.
		setContentView(R.layout.maps);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear252 = findViewById(R.id.linear252);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		vscroll1 = findViewById(R.id.vscroll1);
		textview1 = findViewById(R.id.textview1);
		linear4 = findViewById(R.id.linear4);
		aamon234need = findViewById(R.id.aamon234need);
		textview2 = findViewById(R.id.textview2);
		linear240 = findViewById(R.id.linear240);
		hscroll106 = findViewById(R.id.hscroll106);
		linear243 = findViewById(R.id.linear243);
		back_to_normal = findViewById(R.id.back_to_normal);
		LoL_sanctum = findViewById(R.id.LoL_sanctum);
		AoV_imperial = findViewById(R.id.AoV_imperial);
		clean_imperial = findViewById(R.id.clean_imperial);
		sanctum_night = findViewById(R.id.sanctum_night);
		Highway_Imperial = findViewById(R.id.Highway_Imperial);
		dragon_imperial = findViewById(R.id.dragon_imperial);
		zuma_imperial = findViewById(R.id.zuma_imperial);
		Dark_HD_Imperial = findViewById(R.id.Dark_HD_Imperial);
		lava_imperial = findViewById(R.id.lava_imperial);
		TropicalForest_imperial = findViewById(R.id.TropicalForest_imperial);
		Snow_Imperial = findViewById(R.id.Snow_Imperial);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		
		// Every tile builds a new DownloadTask on each tap, because an AsyncTask instance can run
		// only once; a second execute on the same object would throw.
		back_to_normal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://files.example/raw/main/backup.zip");
			}
		});
		
		LoL_sanctum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://files.example/raw/main/LeagueOfLegends.zip");
			}
		});
		
		AoV_imperial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://files.example/raw/main/AoV_Imperial.zip");
			}
		});
		
		clean_imperial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://files.example/raw/main/Imperial_clean.zip");
			}
		});
		
		sanctum_night.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://files.example/raw/main/Sanctum_Night_High.zip");
			}
		});
		
		Highway_Imperial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://files.example/raw/main/highwayRace_imperial.zip");
			}
		});
		
		dragon_imperial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://files.example/raw/main/Imperial_Dragon.zip");
			}
		});
		
		zuma_imperial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://files.example/raw/main/Imperial_Zuma.zip");
			}
		});
		
		Dark_HD_Imperial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://files.example/raw/main/Dark_HD_imperial.zip");
			}
		});
		
		lava_imperial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://files.example/raw/main/Lava_Imperial.zip");
			}
		});
		
		TropicalForest_imperial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://files.example/raw/main/tropicalForest_Imperial.zip");
			}
		});
		
		Snow_Imperial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new DownloadTask().execute("https://files.example/raw/main/Snow_imperial.zip");
			}
		});
	}
	
	private void initializeLogic() {
		// The mediation provider is set on the SDK instance before initializeSdk is called; the
		// init callback does nothing.
		AppLovinSdk.getInstance(this).setMediationProvider("max");
		AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
			@Override
			public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
			{
			}
		});
		
		rewardedAd = MaxRewardedAd.getInstance("YOUR_AD_UNIT_ID",this);
		// Only the start and display callbacks do anything, a short message; load, reward, hide
		// and click events are ignored.
		MaxRewardedAdListener listener = new MaxRewardedAdListener() {
			@Override
			public void onRewardedVideoStarted(MaxAd ad) {
				SketchwareUtil.showMessage(getApplicationContext(), "Ads Playing!");
			}
			
			@Override
			public void onRewardedVideoCompleted(MaxAd ad) {
				
			}
			
			@Override
			public void onUserRewarded(MaxAd ad, MaxReward reward) {
				
			}
			
			@Override
			public void onAdLoaded(MaxAd ad) {
				
			}
			
			@Override
			public void onAdDisplayed(MaxAd ad) {
				SketchwareUtil.showMessage(getApplicationContext(), "Ads Playing!");
			}
			
			@Override
			public void onAdHidden(MaxAd ad) {
				
			}
			
			@Override
			public void onAdClicked(MaxAd ad) {
				
			}
			
			@Override
			public void onAdLoadFailed(String adUnitId, MaxError error) {
				error.getMessage();
			}
			
			@Override
			public void onAdDisplayFailed(MaxAd ad, MaxError error) {
				error.getMessage();
			}
			
			
		};
		rewardedAd.setListener(listener);
		// The listener is attached before loadAd, so the load callbacks for this request reach it.
		rewardedAd.loadAd();
		
		// Each preview image loads asynchronously, so a tile can be tapped and start its download
		// before its picture appears.
		Glide.with(getApplicationContext()).load(Uri.parse("https://files.example/raw/main/20230524_224559.jpg")).into(back_to_normal);
		Glide.with(getApplicationContext()).load(Uri.parse("https://files.example/raw/main/20230524_230419.jpg")).into(clean_imperial);
		Glide.with(getApplicationContext()).load(Uri.parse("https://files.example/raw/main/20230524_200449.jpg")).into(LoL_sanctum);
		Glide.with(getApplicationContext()).load(Uri.parse("https://files.example/raw/main/20230524_224019.jpg")).into(Dark_HD_Imperial);
		Glide.with(getApplicationContext()).load(Uri.parse("https://files.example/raw/main/20230524_223747.jpg")).into(Highway_Imperial);
		Glide.with(getApplicationContext()).load(Uri.parse("https://files.example/raw/main/20230524_223913.jpg")).into(dragon_imperial);
		Glide.with(getApplicationContext()).load(Uri.parse("https://files.example/raw/main/20230524_224142.jpg")).into(zuma_imperial);
		Glide.with(getApplicationContext()).load(Uri.parse("https://files.example/raw/main/20230524_223712.jpg")).into(lava_imperial);
		Glide.with(getApplicationContext()).load(Uri.parse("https://files.example/raw/main/20230524_223830.jpg")).into(sanctum_night);
		Glide.with(getApplicationContext()).load(Uri.parse("https://files.example/raw/main/20230524_230832.jpg")).into(AoV_imperial);
		Glide.with(getApplicationContext()).load(Uri.parse("https://files.example/raw/main/20230524_223618.jpg")).into(TropicalForest_imperial);
		Glide.with(getApplicationContext()).load(Uri.parse("https://files.example/raw/main/20230524_223510.jpg")).into(Snow_Imperial);
	}
	
	/**
	 * Takes one URL and returns an empty string on success or the error text on failure; progress
	 * values are whole percentages from 0 to 100.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, String> {
		KProgressHUD hud;
		// The file this task downloads into, kept per task as several tiles can be tapped at once.
		DocumentFile path1;
		String filename = "";
		String result = "";
		/**
		 * Content length from the response, or -1 when the server sends none; progress is only
		 * published while it is positive.
		 */
		double size = 0;
		double sumCount = 0;
		
		@Override
		protected void onPreExecute() {
			super .onPreExecute();
			// A determinate bar with maximum 100 matches the percentages published by
			// doInBackground.
			hud = new KProgressHUD(MapsActivity.this).setStyle(KProgressHUD.Style.BAR_DETERMINATE).setLabel("MAP TOOLS").setMaxProgress(100);
			hud.show();
		}
		
		@Override
		protected String doInBackground(String... _urls ) {
			try {
				// Only the first URL is used; every caller passes exactly one.
				String link = _urls[0];
				java.io.InputStream input = null;
				// With no content disposition or MIME type, the name comes from the URL's last
				// path segment, e.g. a URL ending in Snow_imperial.zip gives "Snow_imperial.zip",
				// lowercased below to "snow_imperial.zip".
				filename = URLUtil.guessFileName(link, null, null);
				urit = Uri.parse(sp.getString("D_URI", ""));
				path = DocumentFile.fromTreeUri(MapsActivity.this, urit);
				// The provider may give the file another name if this one is taken.
				path1 = path.createFile("*/*", filename.toLowerCase());
				// The target file already exists at this point, so an HTTP failure leaves an empty
				// file that onPostExecute deletes. If createFile had returned null, getUri below
				// throws and the catch-all turns it into the result text.
				URL url = new URL(_urls[0]);
				java.net.URLConnection  conn= url.openConnection();
				// Only HTTP connections go on; HTTPS connections pass too, as they are a subclass.
				if (conn instanceof java.net.HttpURLConnection) {
					java.net.HttpURLConnection httpConn = (java.net.HttpURLConnection) conn;
					httpConn.setAllowUserInteraction(false);
					httpConn.setInstanceFollowRedirects(true);
					httpConn.setRequestMethod("GET");
					httpConn.connect();
					// Any status other than 200 throws, so a 404 ends with the result "There was
					// an error".
					if (httpConn.getResponseCode() == java.net.HttpURLConnection.HTTP_OK) {
						input = httpConn.getInputStream() ;
						size = httpConn.getContentLength() ;
					} else { 
						throw new IOException("There was an error");
					}
				} else {
					throw new IOException("URL is not an Http URL" );
				}
				java.io.OutputStream output = getContentResolver().openOutputStream(path1.getUri()) ;
				try {
					sumCount = 0.0;
					byte[] buffer = new byte[1024 ];
					int bufferLength = 0; 
					// Copies in 1 KB chunks. Example: with size 2,000,000, after 500 full reads
					// sumCount is 512,000, so 512000 * 100 / 2000000 = 25.6, which rounds to 26%.
					while ((bufferLength = input.read(buffer)) != -1) {
						output.write(buffer, 0, bufferLength) ;
						sumCount += bufferLength ;
						if (size > 0) {
							publishProgress(Integer.valueOf((int)(Math.round((sumCount * 100) / size))));
						}
					}
				} finally {
					// The output is closed even when a read or write throws, before the exception
					// reaches the catches below.
					output.close() ;
				}
				// An empty result marks success; onPostExecute tests exactly this value.
				result = "";
				input.close() ;
			} catch (MalformedURLException mue) {
				result = mue.getMessage() ;
			} catch (IOException ioe) {
				result = ioe.getMessage() ;
			} catch (Exception e) {
				result = e.toString() ;
			}
			return result ;
		}
		
		@Override
		protected void onProgressUpdate(Integer... _progress) {
			super .onProgressUpdate(_progress);
			// Uses the last value of the batch passed in, which is the newest percentage.
			hud.setProgress(_progress[_progress.length-1]);
			hud.setDetailsLabel(String.valueOf(_progress[_progress.length-1])+"% Downloading");
		}
		
		@Override
		protected void onPostExecute(String _result) {
			hud.dismiss();
			// A failed download is reported and its file removed; nothing is extracted.
			if (!"".equals(_result)) {
				if (path1 != null) path1.delete();
				TastyToast.makeText(MapsActivity.this, _result, TastyToast.LENGTH_LONG, TastyToast.ERROR);
				return;
			}
			// The zip is extracted into the same tree root it was downloaded into.
			urit = Uri.parse(sp.getString("D_URI", ""));
			path = DocumentFile.fromTreeUri(MapsActivity.this, urit);
			filepath = path1;
			new Decompress(filepath, path, MapsActivity.this).execute();
		}
	}
	
	/**
	 * Extracts fileZip into destDir; returns 0 when every step worked and 1 if any failed, and
	 * publishes a running count of handled entries.
	 */
	private class Decompress extends AsyncTask<Void, Integer, Integer> {
		
		DocumentFile fileZip;
		DocumentFile destDir;
		Context cc;
		/**
		 * Shared by doInBackground and unzipFile; a failed entry sets it to 1 while the loop goes
		 * on with the next entry.
		 */
		int result = 0;
		/**
		 * The dialog and its inflated view are built when the object is constructed, which happens
		 * in DownloadTask.onPostExecute on the main thread.
		 */
		final android.app.AlertDialog.Builder dgg = new android.app.AlertDialog.Builder(MapsActivity.this);
		final android.app.AlertDialog ODialog = dgg.create();
		final View inflate = getLayoutInflater().inflate(R.layout.dialoger,null);
		
		ProgressBar pb1 = inflate.findViewById(R.id.progressbar1);
		TextView texter = inflate.findViewById(R.id.textviewer);
		
		public Decompress(DocumentFile zipPath, DocumentFile targetPath, Context cpp) {
			fileZip = zipPath;
			destDir = targetPath;
			cc = cpp;
		}
		
		@Override
		protected void onPreExecute() {
			// Rounded corners of radius 30 px over a transparent fill; a stroke width of 0 draws
			// no border.
			inflate.findViewById(R.id.linear1).setBackground(new android.graphics.drawable.GradientDrawable() 
			{ 
				public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c) 
				{ 
					this.setCornerRadius(a); 
					this.setColor(b); 
					this.setStroke(c, Color.parseColor("#ffffffff")); 
					return this; 
				} 
			}.getIns(30, Color.TRANSPARENT, 0));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Tints the spinner white on API 21 and later.
				pb1.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
			}
			ODialog.setView(inflate);
			ODialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			// The dialog cannot be dismissed by the user; only onPostExecute closes it.
			ODialog.setCancelable(false);
			ODialog.show();
		}
		
		@Override 
		protected Integer doInBackground(Void... params) { 
			// Counts entries that pass the ".." check, including directory entries, and is
			// published once per entry.
			int c = 0; 
			InputStream fileStream = null;
			ZipEntry ze = null;
			try { 
				fileStream = getContentResolver().openInputStream( fileZip.getUri()); 
				java.io.BufferedInputStream zin = new java.io.BufferedInputStream(fileStream);
				java.util.zip.ZipInputStream zis = new java.util.zip.ZipInputStream(zin);

				while ((ze = zis.getNextEntry()) != null) {
					// Skipped entries are neither counted nor written, e.g. "maps/../x.bin".
					if (hasParentSegment(ze.toString())) {
						continue;
					}
					// Each entry's path is resolved from the root again, so fz never carries over
					// from the previous entry.
					DocumentFile fz = destDir;
					c++;
					publishProgress(c);
					// Directory entries end in "/". "Assets/Maps/" splits into "Assets" and
					// "Maps", since split drops the trailing empty string, and each level is found
					// or created in turn.
					if (ze.toString().endsWith("/")) {
						// Directory entry: walk or create each path segment
						for(String s : ze.toString().split("/")) {
							DocumentFile targetDirResolver = (s=="UI")?fz.findFile(s.toUpperCase()):fz.findFile(s);
							if (targetDirResolver==null) {
								fz = fz.createDirectory(s);
							}
							else {
								fz = targetDirResolver;
							}
						}
					}
				    else if (ze.toString().contains("/")) {
				    	// For "Assets/Maps/map.bin", all segments but the last are found or
				    	// created, and the file is then written into the innermost folder.
				    	String[] segments = ze.toString().split("/");
				    	for(int i = 0;i < (segments.length-1);i++) {
				    		DocumentFile targetDirResolver= fz.findFile(segments[i]);
				    		if (targetDirResolver==null) {
				    			fz = fz.createDirectory(segments[i]);
				    		}
				    		else {
				    			fz = targetDirResolver;
				    		}
				    	} 
				    	unzipFile(ze,zis,fz);
				    } else if (!ze.toString().equals("/")) { 
				    	unzipFile(ze,zis,destDir) ;
				    } 
				  }
				  fileStream.close();
			} catch (IOException i) { 
				result = 1;
				final String a = i.toString();
				runOnUiThread(new Runnable() {
						@Override
						public void run() {
							SketchwareUtil.showMessage(getApplicationContext(), a);
						}
					});
			}
			return result; 
		}
		
		/**
		 * Splits on both slash and backslash and matches only a whole ".." segment, so "a\\..\\b"
		 * is caught but "a..b/c" is not.
		 */
		private boolean hasParentSegment(String entryName) {
			for (String s : entryName.split("[/\\\\]")) {
				if (s.equals("..")) {
					return true;
				}
			}
			return false;
		}
		
		// Writes a single zip entry into the target document directory, reusing an existing file of the same name
		  private void unzipFile(ZipEntry zipEntry, java.util.zip.ZipInputStream zipData, DocumentFile target) throws IOException 
		  { 
		    if (!zipEntry.isDirectory()) { 
		      // Builds the child URI by appending an encoded slash ("%2F") and the entry's last
		      // path segment to the target's URI, to see whether that file already exists.
		      DocumentFile child = DocumentFile.fromSingleUri(MapsActivity.this, Uri.parse(target.getUri().toString().concat(Uri.encode("/").concat(Uri.parse(zipEntry.toString()).getLastPathSegment()))));
		      DocumentFile file = (!child.exists())?target.createFile("*/*",Uri.parse(zipEntry.toString()).getLastPathSegment()):child;
		      try {
		          // Mode "wt" opens for writing and truncates, so a reused file loses its old
		          // bytes before the new content is written.
		          OutputStream output1 = getContentResolver().openOutputStream(file.getUri(), "wt");
		          java.io.BufferedOutputStream output = new java.io.BufferedOutputStream(output1);
		          byte[] buffer = new byte[4096]; 
		          int bytes = 0; 
		          // ZipInputStream.read returns -1 at the end of the current entry, not the whole
		          // archive, so this copies exactly one entry.
		          while ((bytes = zipData.read(buffer)) != -1) { 
		             output1.write(buffer, 0, bytes);
		          } 
		          output1.close();
		          output.close(); 
		      } catch (Exception e) {
		          result = 1;
		          final String f = e.toString();
		          runOnUiThread(new Runnable() {
		               @Override
		               public void run() {
		                   SketchwareUtil.showMessage(getApplicationContext(), f);                                   }
		          });
		      }
		    } 
		  } 
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			// Shows the newest count, e.g. "12 Files Extracting...".
			texter.setText(String.valueOf(values[values.length-1]).concat(" Files Extracting..."));
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			ODialog.dismiss();
			try
			{
				// The zip that was just extracted is deleted. The ad and the "Success" toast only
				// run if the extraction and the delete succeeded; otherwise the "Error" toast is
				// shown instead.
				DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), fileZip.getUri());
				if (result != 0) {
					TastyToast.makeText(MapsActivity.this,"Error",TastyToast.LENGTH_LONG,TastyToast.ERROR);
					return;
				}
				rewardedAd.showAd();
				TastyToast.makeText(MapsActivity.this,"Success",TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
			}
			catch (java.io.FileNotFoundException e)
			{
				TastyToast.makeText(MapsActivity.this,"Error",TastyToast.LENGTH_LONG,TastyToast.ERROR);
			}
		}
	}
	
	
	public void _Auto11() {
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// The extra defaults to true, so the dialog theme applies unless the caller passes false.
		// Window features must be requested before super.setContentView, which is why this runs
		// first.
		if (getIntent().getBooleanExtra("dialogTheme", true)) {
			supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
			setTheme(R.style.Theme_AppCompat_Light_Dialog);
			setFinishOnTouchOutside(true);
			
			// Makes the dialog-themed window translucent through hidden Activity methods
			try {
				// Reaches non-public Activity methods through reflection; any failure is swallowed
				// by the empty catch, leaving the window as the theme set it.
				Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
				getActivityOptions.setAccessible(true);
				Object options = getActivityOptions.invoke(this);
				
				Class<?>[] classes = Activity.class.getDeclaredClasses();
				Class<?> translucentConversionListenerClazz = null;
				
				// If several nested classes match, the last one found is used.
				for (Class<?> clazz : classes) {
					if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
						translucentConversionListenerClazz = clazz;
					}
				}
				
				Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
				                                                               translucentConversionListenerClazz,
				                                                               ActivityOptions.class);
				convertToTranslucent.setAccessible(true);
				// A null listener is passed, so no callback is received when the conversion
				// finishes.
				convertToTranslucent.invoke(this, null, options);
			} catch (Throwable t) {
				
			}
		}
		
		super.setContentView(layoutResID);
	}
	
	public void _dialogTheme() {
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// The coordinates are relative to the window, not the screen; index 0 is x.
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
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are included: with min 3 and max 5, nextInt(3) gives 0 to 2, shifted to 3 to
		// 5. If max is less than min the bound is not positive and nextInt throws.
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
		// Converts dp to pixels using the current display density, e.g. 10 dp at density 2.0 gives
		// 20.0.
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
	
	public void _unzip() {
		
	}
}
