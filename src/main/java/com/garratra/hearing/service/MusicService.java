/*
 * Plays one audio path at a time through a single MediaPlayer owned by a bound service, with
 * clients driving it through the MusicBinder returned from onBind. playPath resets the player and
 * prepares it asynchronously, and the prepared listener applies any pending seek and starts
 * playback. While isPlaying is true, a handler loop broadcasts position and duration every second;
 * a natural end stops the player and broadcasts ACTION_COMPLETION. isStopped makes a later resume
 * reload the same path from the start, since a stopped player must be prepared again.
 */
package com.garratra.hearing.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.garratra.hearing.util.Logger;

/**
 * 音乐播放服务
 */
public class MusicService extends Service {

	/** 服务标记 */
	private static final String NATURE_SERVICE_TAG = "com.example.nature.NATURE_SERVICE";
	/** 获取音乐列表的action */
	public static final String ACTION_MUSIC_LIST = "com.example.nature.MUSIC_LIST";
	/** 更新进度条音乐播放的进度的action */
	public static final String ACTION_UPDATE_PROGRESS = "com.example.nature.UPDATE_PROGRESS";
	/** 更新进度条总时间的action */
	public static final String ACTION_UPDATE_DURATION = "com.example.nature.UPDATE_DURATION";
	/** 播放结束的action */
	public static final String ACTION_COMPLETION = "com.example.nature.COMPLETION";
	/** 服务的action */
	public static final String ACTION_NATURE_SERVICE = "com.example.nature.NatureService";
	
	/** 播放模式：单曲循环 */
	public static final int MODE_SINGLE_LOOP = 0;
	/** 播放模式：列表循环 */
	public static final int MODE_LIST_LOOP = 1;
	/** 播放模式：随机 */
	public static final int MODE_RANDOM = 2;
	/** 播放模式：顺序 */
	public static final int MODE_SEQUENCE = 3;
	
	/** 播放模式名称 */
	public static final String[] LOOP_MODE_NAMES = { "Single Loop",
			"List Loop", "Random", "Sequence" };
	/** 进度更新 */
	private static final int MSG_PROGRESS = 1;

	/** 音乐流类型 */
	private static final int STREAM_TYPE = AudioManager.STREAM_MUSIC;
	private static final int SEEK_ACTION_CODE = 0x4;

	/**
	 * Created in onCreate and set to null in onDestroy; the null checks in the broadcast methods
	 * and seekTo depend on that.
	 */
	MediaPlayer player;
	/** 播放路径 */
	private String currentPath;
	/** 当前播放时的位置 */
	int currentPosition;
	/** 正在播放的标识 */
	boolean isPlaying = false;
	/** 已停止的标识，停止后需重新准备 */
	private boolean isStopped = false;
	/** 准备完成后要跳到的位置，-1 表示无 */
	private int pendingSeek = -1;

	/**
	 * A single instance, so every bound client controls the same player.
	 */
	public MusicBinder binder = new MusicBinder();
	
	/** 播放模式 */
	int loopMode = MODE_SEQUENCE;
	
	/**
	 * 更新进度条时间的handler
	 */
	final Handler progressHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			sendProgressUpdate();
		}
	};

	/**
	 * 发送更新进度条广播
	 */
	final void sendProgressUpdate() {
		// Each pass broadcasts position and duration in milliseconds, as extras keyed by the
		// action names, and queues the next pass 1000 ms later, so the loop ends on its own the
		// first time isPlaying is false.
		if (player != null && isPlaying) {
			int progress = player.getCurrentPosition();
			int total = player.getDuration();
			Intent intent = new Intent();
			intent.setAction(ACTION_UPDATE_PROGRESS);
			intent.putExtra(ACTION_UPDATE_PROGRESS, progress);
	
			intent.putExtra(ACTION_UPDATE_DURATION, total);
			sendBroadcast(intent);
			progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
		}
	}

	/**
	 * 通知播放结束 播放到结尾发送
	 */
	final void onTrackCompleted() {

		// Guarded by isPlaying, so an end after stop or pause sends nothing; stopping sets
		// isStopped, so a later resume starts from 0.
		if (player != null && isPlaying) {
			stopPlayback();
			Intent intent = new Intent();
			intent.setAction(ACTION_COMPLETION);
			sendBroadcast(intent);
		}
	}
	
	/**
	 * 广播播放音乐的时间
	 */
	final void broadcastDuration()
	{
		if (player != null && isPlaying) {
			int duration = player.getDuration();
			Logger.debug("onReceive toUpdateDuration=="+duration);
			// Integer seconds above 1000 reload the current path at currentPosition instead of
			// broadcasting: 1,000,999 ms gives 1000 and is broadcast, 1,001,000 ms gives 1001 and
			// reloads.
			if (duration / 1000 > 1000) {
				playPath(currentPosition, currentPath);
			}else{
				Intent intent = new Intent();
				intent.setAction(ACTION_UPDATE_DURATION);
				intent.putExtra(ACTION_UPDATE_DURATION, duration);
				sendBroadcast(intent);
			}
		}
	}

	@Override
	public void onCreate() {
		initPlayer();
		Log.v(NATURE_SERVICE_TAG, "OnCreate");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (player != null) {
			// Clearing the field after release makes the null-guarded methods do nothing
			// afterwards.
			player.release();
			player = null;
		}
	}

	/**
	 * 初始化一些常用监听
	 */
	private void initPlayer() {
		player = new MediaPlayer();
		player.setAudioStreamType(STREAM_TYPE);
		player.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				Log.v(NATURE_SERVICE_TAG, "onPrepared");
				// A seek requested while not playing is applied before start and then cleared, so
				// a later prepare starts from the beginning.
				if (pendingSeek >= 0) {
					mp.seekTo(pendingSeek);
					pendingSeek = -1;
				}
				mp.start();

			}
		});
		player.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				onTrackCompleted();

			}
		});

	}

		


	/**
	 * 播放音频
	 * 
	 * @param currentPosition
	 *            播放位置
	 * @param path
	 *            音频路径
	 */
	private void playPath(int currentPosition, String path) {
		setCurrentPath(path);
		// The position is only recorded here; any seek on prepare comes from pendingSeek, which
		// seekTo sets.
		this.currentPosition = currentPosition;
		// reset returns the player to the idle state, the only state in which setDataSource is
		// accepted, whatever it was doing before.
		player.reset();
		try {
			player.setDataSource(path);
		} catch (Exception e) {
				// A path that cannot be set leaves the service stopped with no pending seek, so
				// resume retries this path from the start.
				e.printStackTrace();
				isPlaying = false;
				isStopped = true;
				pendingSeek = -1;
				return;
		}
		// prepareAsync returns at once; playback begins in onPrepared.
		player.prepareAsync();
		// The message is queued rather than handled now, so when this runs on the handler's thread
		// isPlaying is already true by the time sendProgressUpdate checks it.
		progressHandler.sendEmptyMessage(MSG_PROGRESS);
		isPlaying = true;
		isStopped = false;
	}

	/**
	 * 设置当前播放的路径
	 * 
	 * @param path
	 */
	private void setCurrentPath(String path) {
		currentPath = path;
	}

	/**
	 * 停止播放
	 */
	private void stopPlayback() {
		player.stop();
		isPlaying = false;
		isStopped = true;
	}

	/**
	 * 暂停播放
	 */
	private void pausePlayback() {
		player.pause();
		// isStopped stays false, so a resume continues from the paused position through start().
		isPlaying = false;
	}

	/**
	 * 播放
	 */
	private void resumePlayback() {
		// After a stop or a failed setDataSource the player must be prepared again, so the current
		// path is reloaded from 0.
		if (isStopped) {
			playPath(0, currentPath);
			return;
		}
		player.start();
		isPlaying = true;

		// Restarts the progress loop, which ended when isPlaying turned false.
		progressHandler.sendEmptyMessage(MSG_PROGRESS);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public class MusicBinder extends Binder {

		/**
		 * 播放音乐
		 * 
		 * @param currentPosition
		 * @param path
		 */
		
		public void playTrack(int currentPosition, String path) {
			playPath(currentPosition, path);
		}

		/**
		 * 停止播放
		 */
		public void stopTrack() {
			stopPlayback();
		}

		/**
		 * 暂停播放
		 */
		public void pauseTrack() {
			pausePlayback();
		}

		/**
		 * 继续播放
		 */
		public void resumeTrack() {
			resumePlayback();
		}

		/**
		 * 是否播放
		 */
		public boolean isPlaying() {
			return isPlaying;
		
		}

		/**
		 * seekBar控制音乐跳到指定的时间
		 * @param position 秒
		 */
		public void seekTo(int position){
			if(player!=null){
				// position is in seconds: 42 becomes 42000 ms.
				currentPosition=position*1000;
				Logger.debug("onReceive currentPosition=="+currentPosition);
				if(isPlaying){
					player.seekTo(currentPosition);
				}else{
					// When not playing, whether paused or stopped, the path is reloaded and
					// onPrepared jumps to the target before starting, so seeking also resumes
					// playback.
					pendingSeek = currentPosition;
					playPath(currentPosition, currentPath);
				}
				
			}
			
		}

	}
}
