/*
 * Plays raw audio tracks chosen from a list, with a pause/resume button, a blinking label for the
 * current title, a share action, a banner ad and an interstitial ad shown on timers. onCreate
 * fills songs, titles and the adapter rows in one shared order, so a row position indexes all
 * three. A row tap goes through onItemClick to playSound, which builds a new MediaPlayer in
 * numSound. When a track ends, its completion listener calls play(), which advances nowPlaying
 * with wraparound and reloads the same player. onDestroy cancels the timers and releases numSound.
 */
package com.dorrazo.nissasabyanoffline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Main extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	private static final String TAG = null;
	private ListAdapter adapter;
	private ImageView imgpause, stop;
	private String[] titles;
	private MediaPlayer numSound;
	Context context;
	TextView judulSong;
	int[] songs;
	/**
	 * play() updates the title label only while this is false; no method here assigns it.
	 */
	boolean flag = false;
	ImageView btnPlay, btnShare;
	int get;

	/**
	 * Each timer fires once, at its own delay after onCreate, and all five are cancelled in
	 * onDestroy.
	 */
	private Timer waitTimer, waitTimer2, waitTimer3, waitTimer4, waitTimer5;
	InterstitialAd mInterstitialAd;
	/**
	 * Loads the next interstitial. It is called once in onCreate and again after each close, so a
	 * later timer can find one ready.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() {
		startActivityForResult(new Intent(Main.this, AppLainnya.class), 1);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{	
	    // Only result 1 finishes; RESULT_OK (-1) and RESULT_CANCELED (0) keep Main open.
	    if (resultCode == 1)
	        finish();
	}
	/**
	 * Index into songs and titles. play() keeps it in the range 0..25.
	 */
	private int nowPlaying = 0;
	private AdView adView;
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.main);

		// Application context, used by play() and onItemClick to reach resources and the package
		// name.
		context = getApplicationContext();
		judulSong = (TextView) findViewById(R.id.songName);

		// requesting Admob
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.intrestrial_id));
		requestNewInterstitial();
		// Reloading after each close lets the same interstitial object be shown again by a later
		// timer.
		mInterstitialAd.setAdListener(new AdListener() {
			
			@Override
			public void onAdClosed() {
				
				requestNewInterstitial();
			}
		});
		LinearLayout layout = (LinearLayout) findViewById(R.id.ads);

		// Create the adView
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Add the adView to it
		layout.addView(adView, 0);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Show the interstitial at fixed delays, if one is loaded
		waitTimer = new Timer();
		// 80000 ms is 80 s after onCreate; the later timers fire at 220, 380, 650 and 850 s. Timer
		// runs its tasks on its own background thread, so the show call is posted to the UI
		// thread.
		waitTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// If no ad has finished loading at this moment, this slot is skipped and
						// not retried.
						if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
						}
					}
				});

			}
		}, 80000);
		waitTimer2 = new Timer();
		waitTimer2.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
						}
					}
				});
				

			}
		}, 220000);
		waitTimer3 = new Timer();
		waitTimer3.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
						}
					}
				});

			}
		}, 380000);
		waitTimer4 = new Timer();
		waitTimer4.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
						}
					}
				});

			}
		}, 650000);
		waitTimer5 = new Timer();
		waitTimer5.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
						}
					}
				});

			}
		}, 850000);
		imgpause = (ImageView) findViewById(R.id.media_pause);
		ImageView btnShare = (ImageView) findViewById(R.id.share);
		// Stays hidden until the playSound branch of onItemClick has created numSound, the player
		// that onClick toggles.
		imgpause.setVisibility(View.INVISIBLE);
		imgpause.setOnClickListener(this);
		// onItemClick and play() read titles[0..25], so judul_list needs at least 26 entries.
		titles = getResources().getStringArray(R.array.judul_list);

		// Fades the label from transparent to opaque in 50 ms, starting after 2000 ms, then
		// repeats back and forth without end, which makes the title blink.
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(50); // You can manage the time of the blink with this
								// parameter
		anim.setStartOffset(2000);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		judulSong.startAnimation(anim);

		// This order must match R.array.judul_list and the rows added below. play() indexes songs
		// and titles with the same nowPlaying, and onItemClick uses the row position.
		songs = new int[] { R.raw._1ahmadyahabibi_sabyangambus,
				R.raw._2deenassalam_sabyangambus, R.raw._3qomarun_sabyangambus,
				R.raw._4rohmanyarohman_sabyangambus,
				R.raw._5yaasyiqol_sabyangambus,
				R.raw._6yahabibalqolbi_sabyangambus,
				R.raw._7yajamalu_sabyangambus,
				R.raw._8yamaulana_sabyangambus, R.raw.a9allahummarhamnabilquran,
				R.raw.a10yarasulullahyahabiballah,
				R.raw.a11annabisollualaih,
				R.raw.a12selawatmunjiah,
				R.raw.a13syiirtanpowaton,
				R.raw.a14zikirshalawat,
				R.raw.a15sholawatburdah,
				R.raw.a16selawatbadariyah,
				R.raw.a17lailahaillallah,
				R.raw.a18selawatnurilanwar,
				R.raw.a19nurselawat,
				R.raw.a20selawatpelindungdiri,
				R.raw.a21selawatsyifa,
				R.raw.a22selawatadnaniyyah,
				R.raw.a23isyfalana,
				R.raw.a24dhoharoddinulmuayyad,
				R.raw.a25assalamualaika,
				R.raw.a26sholatumbissalamilmubin

		};
		// Shows the first title before anything has played, since nowPlaying starts at 0.
		judulSong.setText(titles[nowPlaying]);
		ArrayList<DataList> dataList = new ArrayList<DataList>();

		ListView lvlist = (ListView) findViewById(R.id.list);

		// The adapter shows dataList, which starts empty; rows come from the adapter.add calls
		// below.
		adapter = new ListAdapter(this, R.layout.rowitem, dataList);
		lvlist.setAdapter(adapter);
		lvlist.setOnItemClickListener(this);

		// Argument order is drawable name, title, desc, raw name. getView loads the playbutton
		// drawable by name, and onItemClick reads desc and the raw name back from the row's
		// TextViews. Every row here has the desc stop.
		DataList d1 = new DataList("playbutton",
				"AHMAD YA HABIBI - Sabyan Gambus", "stop",
				"_1ahmadyahabibi_sabyangambus");
		DataList d2 = new DataList("playbutton",
				"DEEN ASSALAM - Sabyan Gambus", "stop",
				"_2deenassalam_sabyangambus");
		DataList d3 = new DataList("playbutton", "Qomarun - Sabyan Gambus",
				"stop", "_3qomarun_sabyangambus");
		DataList d4 = new DataList("playbutton",
				"ROHMAN YA ROHMAN - Sabyan Gambus", "stop",
				"_4rohmanyarohman_sabyangambus");
		DataList d5 = new DataList("playbutton", "YA ASYIQOL - Sabyan Gambus",
				"stop", "_5yaasyiqol_sabyangambus");
		DataList d6 = new DataList("playbutton",
				"YA HABIBAL QOLBI - Sabyan Gambus", "stop",
				"_6yahabibalqolbi_sabyangambus");
		DataList d7 = new DataList("playbutton", "YA JAMALU - Sabyan Gambus",
				"stop", "_7yajamalu_sabyangambus");
		DataList d8 = new DataList("playbutton", "YA MAULANA - Sabyan Gambus",
				"stop", "_8yamaulana_sabyangambus");
		DataList d9 = new DataList("playbutton", "Allahummarhamna bil Quran",
				"stop", "a9allahummarhamnabilquran");

		DataList d10 = new DataList("playbutton", "Ya Rasulullah Ya Habiballah",
				"stop", "a10yarasulullahyahabiballah");
		DataList d11 = new DataList("playbutton", "Annabi Sholu Alaih",
				"stop", "a11annabisollualaih");
		
		DataList d12 = new DataList("playbutton", "Dorrazo Munjiah",
				"stop", "a12selawatmunjiah");
		DataList d13 = new DataList("playbutton", "Syiir Tanpo Waton",
				"stop", "a13syiirtanpowaton");
		DataList d14 = new DataList("playbutton", "Zikir Dorrazo",
				"stop", "a14zikirshalawat");
		DataList d15 = new DataList("playbutton", "Dorrazo Burdah",
				"stop", "a15sholawatburdah");
		DataList d16 = new DataList("playbutton", "Dorrazo Badariyah",
				"stop", "a16selawatbadariyah");
		DataList d17 = new DataList("playbutton", "La Ilaha IllAllah",
				"stop", "a17lailahaillallah");
		DataList d18 = new DataList("playbutton", "Dorrazo Nuril Anwar",
				"stop", "a18selawatnurilanwar");
		DataList d19 = new DataList("playbutton", "Ya Nabi Salamun Alaik",
				"stop", "a19nurselawat");
		DataList d20 = new DataList("playbutton", "Tawassalna Bibismillah",
				"stop", "a20selawatpelindungdiri");
		DataList d21 = new DataList("playbutton", "Dorrazo Syifa",
				"stop", "a21selawatsyifa");
		DataList d22 = new DataList("playbutton", "Dorrazo Adnaniyyah",
				"stop", "a22selawatadnaniyyah");
		DataList d23 = new DataList("playbutton", "Isyfa Lana",
				"stop", "a23isyfalana");
		
		DataList d24 = new DataList("playbutton", "Dhoharoddinul Muayyad",
				"stop", "a24dhoharoddinulmuayyad");
		DataList d25 = new DataList("playbutton", "Assalamualaika",
				"stop", "a25assalamualaika");
		DataList d26 = new DataList("playbutton", "Sholatum Bissalamil Mubin 2",
				"stop", "a26sholatumbissalamilmubin");
		
		

		// Add order sets each row's position, which onItemClick uses as the index into titles.
		adapter.add(d1);
		adapter.add(d2);
		adapter.add(d3);
		adapter.add(d4);
		adapter.add(d5);
		adapter.add(d6);
		adapter.add(d7);
		adapter.add(d8);
		adapter.add(d9);
		adapter.add(d10);
		adapter.add(d11);
		adapter.add(d12);
		adapter.add(d13);
		adapter.add(d14);
		adapter.add(d15);
		adapter.add(d16);
		adapter.add(d17);
		adapter.add(d18);
		adapter.add(d19);
		adapter.add(d20);
		adapter.add(d21);
		adapter.add(d22);
		adapter.add(d23);
		adapter.add(d24);
		adapter.add(d25);
		adapter.add(d26);
		

		adapter.notifyDataSetChanged();

		// event hadler for share button
		btnShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Builds a plain-text send intent with the store link for this package and lets
				// the user pick an app in a chooser.
				Intent intent = new Intent(Intent.ACTION_SEND, null);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT,
						"Dorrazo Nabi MP3 di https://play.google.com/store/apps/details?id="
								+ getPackageName());
				intent.putExtra(Intent.EXTRA_SUBJECT, "Dorrazo Nabi MP3");
				startActivity(Intent.createChooser(intent, "Bagikan Melalui"));
			}
		});
	}

	// Advances to the next song in the list and plays it
	private void play() {
		// The last index wraps to 0, the first song.
		nowPlaying = (nowPlaying + 1) % songs.length;
		// With 26 songs, the step above turns 25 into 0 and 3 into 4. A raw resource is opened as
		// a descriptor plus a start offset and a length, and setDataSource needs all three.
		AssetFileDescriptor afd = context.getResources().openRawResourceFd(
				songs[nowPlaying]);
		try {
			// numSound is the player that playSound created, and it has just finished a track;
			// reset returns it to the idle state, where setDataSource is allowed.
			numSound.reset();
			numSound.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getDeclaredLength());
			// prepare() blocks until the track is ready, so start() can follow at once.
			numSound.prepare();
			numSound.start();
		} catch (IllegalArgumentException e) {
			// On any of these failures the error is logged and playback stops, though nowPlaying
			// has already moved on.
			Log.e(TAG,
					"Unable to play audio queue do to exception: "
							+ e.getMessage(), e);
		} catch (IllegalStateException e) {
			Log.e(TAG,
					"Unable to play audio queue do to exception: "
							+ e.getMessage(), e);
		} catch (IOException e) {
			Log.e(TAG,
					"Unable to play audio queue do to exception: "
							+ e.getMessage(), e);
		} finally {
			// Runs whether or not setup succeeded; MediaPlayer allows the descriptor to be closed
			// once setDataSource has returned.
			try {
				afd.close();
			} catch (IOException e) {
				Log.e(TAG, "Unable to close audio file: " + e.getMessage(), e);
			}
		}
		if (flag != true) {
			judulSong.setVisibility(View.VISIBLE);
			judulSong.setText(titles[nowPlaying]);
		}
	}

	@Override
	public void onClick(View v) {
		// Toggles playback. The icon shows the action a tap will do next, so a paused player shows
		// btnplay.
		if (numSound.isPlaying()) {
			numSound.pause();
			imgpause.setImageResource(R.drawable.btnplay);
		} else {
			numSound.start();
			imgpause.setImageResource(R.drawable.btnpause);
		}
	}
	@Override
	public void onPause() {
		// The banner follows the activity lifecycle: it is paused here and resumed in onResume.
		if (adView != null) {
			adView.pause();
	    } 
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// All five timers exist by now, since onCreate created them. Cancelling stops any that
		// have not fired from posting a show to this finished activity.
		waitTimer.cancel();
		waitTimer2.cancel();
		waitTimer3.cancel();
		waitTimer4.cancel();
		waitTimer5.cancel();
		// numSound is null until the first row tap, so the player is released only if one exists.
		if (numSound != null) {
			numSound.stop();
			numSound.reset();
			numSound.release();
			numSound = null;
		}

		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
	    }
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The desc and song name come back from the TextViews that ListAdapter.getView filled for
		// this row.
		TextView tplay = (TextView) view.findViewById(R.id.tvdesc);
		TextView tsong = (TextView) view.findViewById(R.id.SongRes);
		String desc = tplay.getText().toString();
		String song_name = tsong.getText().toString();
		// Resolves the raw resource id by its name; getIdentifier gives 0 if no such resource
		// exists.
		int resIdN = context.getResources().getIdentifier(song_name, "raw",
				context.getPackageName());
		// Only rows whose desc is play take this branch. Every row built in onCreate carries stop,
		// so those rows go to playSound below.
		if (desc.equals("play")) {
			// Here the player is released only while it is playing; a paused player is kept.
			if (numSound != null && numSound.isPlaying()) {
				numSound.stop();
				numSound.reset();
				numSound.release();
				numSound = null;
			}

			nowPlaying = position;

			adapter.notifyDataSetChanged();
			Log.d("desc", "play");
		} else {
			playSound(resIdN, position);
			if (nowPlaying > -1) {
				nowPlaying = position;

			}
			adapter.notifyDataSetChanged();
			Log.d("desc", "stop");
			imgpause.setVisibility(View.VISIBLE);
			judulSong.setVisibility(View.VISIBLE);
			// Example: tapping the third row gives position 2, so the label shows titles[2] while
			// the _3qomarun track, songs[2], plays.
			judulSong.setText(titles[nowPlaying]);

		}
	}

	/**
	 * Stops and releases the last player, playing or paused, then creates a new one for rawResId.
	 * MediaPlayer.create returns it already prepared. When the song ends, play() moves on to the
	 * next index.
	 */
	public void playSound(int rawResId, int position) {

		if (numSound != null) {
			numSound.stop();
			numSound.reset();
			numSound.release();
			numSound = null;
		}

		numSound = MediaPlayer.create(this, rawResId);

		numSound.start();
		// The listener is set on each new player. play() later reuses this same player, so the
		// listener stays in place for every following track.
		numSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				Main.this.play();
			}
		});
	}

	/**
	 * Both callbacks only make the pause/resume button visible.
	 */
	public void onTaskCompleted() {
		imgpause.setVisibility(View.VISIBLE);
	}

	public void onTaskStart() {
		imgpause.setVisibility(View.VISIBLE);
	}
}
