/*
 * Holds the format of raw PCM data for an AudioTrack. The constructor turns a plain channel count
 * and bit depth into AudioFormat constants, while the sample rate and packet size are stored as
 * given.
 */
package com.garratra.hearing.ui.view.audio;

import android.media.AudioFormat;
import android.util.Log;

public class AudioParam {
	private static final String TAG = "AudioParam";
	public int channel;
	public int sampleBit;
	public int frequency;
	public int dataSize;

	/**
	 * 
	 * @param channel
	 *            原始数据声道数。单声道：1, 双声道：2
	 * @param frequency
	 *            原始数据播放频率
	 * @param sampleBit
	 *            原始数据采样大小。8, 16
	 * @param dataSize
	 *            原始数据包大小
	 */
	public AudioParam(int channel,int frequency,int sampleBit,
			int dataSize) {
		// Only a count of exactly 1 gives mono; any other count, such as 0 or 6, is taken as
		// stereo.
		if (channel == 1) {
			this.channel = AudioFormat.CHANNEL_OUT_MONO;
		} else {
			this.channel = AudioFormat.CHANNEL_OUT_STEREO;
		}

		// Likewise any bit depth other than 8, such as 24, becomes 16-bit.
		if (sampleBit == 8) {
			this.sampleBit = AudioFormat.ENCODING_PCM_8BIT;
		} else {
			this.sampleBit = AudioFormat.ENCODING_PCM_16BIT;
		}

		this.frequency = frequency;

		this.dataSize = dataSize;

		Log.e(TAG, "mChannel = " + this.channel + "||mFrequency = "
				+ this.frequency + "||mSampleBit = " + this.sampleBit
				+ "||mDataSize = " + this.dataSize);
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int Frequency) {
		this.frequency = Frequency;
	}

	public int getChannel() {
		return channel;
	}

	/**
	 * Stores the value unchanged, so it expects an AudioFormat channel constant rather than a
	 * count such as 1 or 2; setSampleBit likewise expects an encoding constant.
	 */
	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getSampleBit() {
		return sampleBit;
	}

	public void setSampleBit(int sampleBit) {
		this.sampleBit = sampleBit;
	}

	public int getDataSize() {
		return dataSize;
	}

	public void setDataSize(int dataSize) {
		this.dataSize = dataSize;
	}
}
