/*
 * Part of the stand-in for the audio recorder library (com.buihha.audiorecorder): reads the
 * MediaRecorder's largest amplitude every 100 ms while it records and keeps the recorder's volume
 * in decibels.
 */
package com.buihha.audiorecorder;

import android.media.MediaRecorder;

final class VolumeMeter extends Thread {
	final c owner;
	private final MediaRecorder recorder;

	VolumeMeter(c owner, MediaRecorder recorder) {
		this.owner = owner;
		this.recorder = recorder;
	}

	@Override
	public void run() {
		try {
			while (owner.recorder == recorder) {
				int amplitude = recorder.getMaxAmplitude();
				owner.volume = amplitude > 0 ? 20 * Math.log10(amplitude) : 0;
				Thread.sleep(100L);
			}
		} catch (InterruptedException e) {
			// stopped with the recording
		} catch (RuntimeException e) {
			// the recorder was released while reading
		}
	}
}
