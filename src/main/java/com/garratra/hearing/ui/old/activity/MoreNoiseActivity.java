/*
 * Shows a live sound level from the microphone. setupView opens a mono 16-bit AudioRecord at 44100
 * Hz with the platform minimum buffer size and starts NoiseRecordThread. The thread reads a buffer
 * every half second, turns it into a level and posts that level to handler, which writes it to
 * noiseText on the main thread. The loop runs while recording is true; onDestroy clears the flag,
 * after which the thread stops and releases the recorder.
 */
package com.garratra.hearing.ui.old.activity;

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
import com.garratra.hearing.base.CommonActivity;

/**
 * 噪音监测
 */
public class MoreNoiseActivity extends CommonActivity{
	private Context context;
	private TextView noiseText;
	private AudioRecord audioRecord;
	private int bufferSize;
	private final static int SAMPLE_RATE = 44100;
	public boolean recording = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setupView();
	}

	private void setupView(){
		context = MoreNoiseActivity.this;
		
		View view = LayoutInflater.from(context).inflate(R.layout.more_noise,null);
		setContentView(view);
		
		initData(view);
		setTopBarTitle(getResources().getStringArray(R.array.More)[1]);
		doubleBackExit = false;
		
		noiseText = (TextView)findViewById(R.id.textView);
		bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		new NoiseRecordThread().start();
	}
	
	 class NoiseRecordThread extends Thread{   
	        @Override  
	        public void run() {  
	            Looper.prepare();

				audioRecord.startRecording();
				recording = true;

	            while (recording)
	            {  
	                short audiodata[] = new short[bufferSize];  
	                int bufferReadResult = audioRecord.read(audiodata, 0, bufferSize);  
	  
	                long v = 0;  
	  
	                for (int i = 0; i < audiodata.length; i++) {  
	                    // Each product is computed as an int, and even -32768 squared fits; the
	                    // running sum is kept in a long.
	                    v += (audiodata[i] * audiodata[i]);  
	                }  
	                // The sum covers the whole array but is divided by the count actually read;
	                // unread slots stay zero and add nothing. For example, if every sample is
	                // 1000, the result is 1,000,000.
	                v = v / bufferReadResult;  
	  
	                double doubleV = Math.log10(v); //以10为底的对数值  
	 
	                Message message = new Message();
	                message.what = 1;
	                // The level shown is ten times the base-10 log, rounded: 1,000,000 gives 6, so
	                // 60 is shown.
	                message.obj = (int) Math.round(doubleV*10);
	                handler.sendMessage(message);  
	  
	                // 让录音暂停一下  
	                try {  
	                    sleep(500);  
	                } catch (InterruptedException e) {  
	                    e.printStackTrace();  
	                }  
	                
	            }  
	  
	            // This is reached only after recording turns false, so the recorder is stopped and
	            // released once, on this thread.
	            audioRecord.stop();  
	            audioRecord.release();
	            
	            Looper.myLooper().quit();
	            Looper.loop();
	        }  
	    }  
	    
	    /**
	     * The handler is created on the main thread along with the activity, so handleMessage runs
	     * there and can update noiseText.
	     */
	    private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg){
				super.handleMessage(msg); 
				switch(msg.what){
				case 1 :
					noiseText.setText(msg.obj.toString());
					break;
				}
			}
	    };

	@Override
	protected void onDestroy() {
		super.onDestroy();
		recording=false;
	}
}
