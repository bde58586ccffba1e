/*
 * Wraps one MediaRecorder that captures mono microphone audio into a file named from the
 * constructor's directory and base name plus ".m4a". startRecording configures, prepares and
 * starts it, and sets the recording flag only after start returns. stopRecording calls stop only
 * when that flag is set, then releases the recorder.
 */
package com.fenlenex.velvonix.accessibility;

import android.media.MediaRecorder;
import android.os.Build;

import java.io.File;
import java.io.IOException;

public final class AudioRecorder
{
	private MediaRecorder recorder;
	private File outputFile;
	private String directory;
	private String fileName;
	private boolean recording;
	
	public AudioRecorder(String directory, String fileName) {
		this.directory = directory;
		this.fileName = fileName;
		this.recorder = new MediaRecorder();
	}
	
	public final void startRecording() {
		this.recorder.reset();
		this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// API level 10 or newer records AAC in an MPEG-4 container at 96000 bit/s, and older
		// levels use AMR narrowband in 3GP at 12200 bit/s. In both branches the output format is
		// set before the encoder, the order MediaRecorder requires.
		if (Build.VERSION.SDK_INT >= 10)
		{
			this.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			this.recorder.setAudioEncodingBitRate(96000);
			this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		}
		else {
			this.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			this.recorder.setAudioEncodingBitRate(12200);
			this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		}
		this.recorder.setAudioSamplingRate(48000);
		this.recorder.setAudioChannels(1);
		this.outputFile = new File(this.directory, this.fileName + ".m4a");
		this.recorder.setOutputFile(this.outputFile.getAbsolutePath());
		try {
			this.recorder.prepare();
		} catch (IOException e) {
		e.printStackTrace();
			// An unprepared recorder cannot start: nothing is recorded.
			return;
		}

		this.recorder.start();
		this.recording = true;
	}
	
	public final void stopRecording() {
		if (this.recording)
			this.recorder.stop();
		this.recording = false;
		this.recorder.release();
	}
}
