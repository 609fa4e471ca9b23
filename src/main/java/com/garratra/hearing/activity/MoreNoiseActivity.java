/*
 * Measures ambient sound level from the microphone. initLayout builds an AudioRecord for 44100 Hz
 * mono 16-bit PCM using the platform's minimum buffer size. NoiseRecordingThread reads that
 * recorder in a loop, turns each buffer into a decibel figure and posts it to NoiseLevelHandler
 * every 500 ms. The public recording flag is shared between the UI thread and the recording
 * thread: it is set true by the thread, and onBackPressed and onDestroy set it false to end the
 * loop before releasing the recorder.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;

/**
 * 噪音侦测
 */
public class MoreNoiseActivity extends BaseActivity{
	private int bufferSize;
	private AudioRecord recorder;
	  private static final int SAMPLE_RATE = 44100;
	public boolean recording=false;
	 TextView noiseText;
	 private Context context;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
	}

	private void initLayout() {
		context = this;
		View view = LayoutInflater.from(context).inflate(R.layout.more_noise, null);
		setContentView(view);
		initData(view);
		String title = getResources().getStringArray(R.array.More)[1];
		setTitleText(title);
		isHomePage = false;
		
		noiseText = (TextView) findViewById(R.id.textView);
		bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,  
	              AudioFormat.ENCODING_PCM_16BIT, bufferSize);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		recording = false;
		recorder.release();
	}

	@Override
	public void onDestroy() {
		recording = false;
		recorder.release();
		super.onDestroy();
	}
	
	class NoiseRecordingThread extends Thread{
		@Override
		public void run() {
			// The thread gets its own Looper here; after recording stops, Looper.loop keeps the
			// thread alive processing its queue.
			Looper.prepare();
			recorder.startRecording();
			recording = true;  
			while(recording){
				short[] buffer = new short[bufferSize]; 
				// bufferRead is the number of samples actually filled and serves as the divisor
				// for the mean below.
				int bufferRead = recorder.read(buffer, 0, buffer.length); 
				// sum of squares, kept in a long so loud input does not overflow
				long v = 0;
				for (int i = 0; i < buffer.length; i++) { 
				// Each product is computed in int, which fits because the largest square is 32768
				// * 32768 = 1073741824; only the running total needs the long.
				v += buffer[i] * buffer[i]; 
				}
				
				Message msg = new Message();
				msg.what = 1;
				// The mean square goes through 10 * log10, with integer division first. For
				// example, a total of 100000000 over 100 samples gives 1000000, log10 is 6, so the
				// message carries 60.
				msg.obj = (int)Math.round(10 * Math.log10(v / bufferRead));
				
				handler.sendMessage(msg);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} 
			}
			recorder.stop();
			Looper.loop();
		}
	}
	
	/**
	 * Built at construction with a reference to this activity, so it exists before any thread can
	 * post to it.
	 */
	private Handler handler = new NoiseLevelHandler(this); 
}
