/*
 * Stand-in for the audio recorder library's recorder (obfuscated com.buihha.audiorecorder.c), the
 * voice recorder of the chat screen. The microphone is a device: the stand-in hands on to Android's
 * MediaRecorder, which writes each recording into outputFile in the chat's voice folder
 * (FanLiaoYuYin on external storage), and keeps volume up to date while it records.
 */
package com.buihha.audiorecorder;

import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class c {
	static final String TAG = "AudioRecorder";

	/** The file of the current or last recording. */
	public File outputFile;

	/** The loudness of the recording, in decibels of the largest amplitude since the last reading. */
	public volatile double volume;

	private File directory;
	volatile MediaRecorder recorder;
	private VolumeMeter meter;

	public c() {
	}

	/**
	 * Makes the folder that the recordings go to.
	 */
	public void a() throws IOException {
		directory = new File(Environment.getExternalStorageDirectory(), "FanLiaoYuYin");
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new IOException("cannot create " + directory);
		}
	}

	/**
	 * Lets go of the microphone: a recording under way is stopped and the recorder released.
	 */
	public void b() throws IOException {
		stop();
	}

	/**
	 * Starts a new recording into a new outputFile.
	 */
	public void start() throws IOException {
		stop();
		if (directory == null) {
			a();
		}
		outputFile = File.createTempFile("voice", ".m4a", directory);
		MediaRecorder mediaRecorder = new MediaRecorder();
		try {
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (RuntimeException e) {
			mediaRecorder.release();
			throw new IOException("cannot start recording", e);
		}
		recorder = mediaRecorder;
		volume = 0;
		meter = new VolumeMeter(this, mediaRecorder);
		meter.start();
	}

	/**
	 * Ends the recording; outputFile then holds it.
	 */
	public void stop() {
		MediaRecorder mediaRecorder = recorder;
		if (mediaRecorder == null) {
			return;
		}
		recorder = null;
		if (meter != null) {
			meter.interrupt();
			meter = null;
		}
		try {
			mediaRecorder.stop();
		} catch (RuntimeException e) {
			// A recording stopped before any sound was captured has no valid content.
			Log.w(TAG, "recording stopped without data", e);
		}
		mediaRecorder.release();
		volume = 0;
	}
}
