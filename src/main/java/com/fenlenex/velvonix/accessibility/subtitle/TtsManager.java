/*
 * Owns a TextToSpeech instance and the ready flag that TtsInitListener sets when initialization
 * finishes. init must run before speak does anything; until success is reported, text is silently
 * dropped. Each speak call starts a new thread that queues after earlier text. stop shuts the
 * engine down and clears it, so init is needed again afterwards.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

/**
 * Wrapper around the TextToSpeech engine.
 */
public final class TtsManager {
    
    /** TTS availability indicator. */
    boolean ready = false;
    
    /** TTS object. */
    TextToSpeech tts;
    
    /**
     * Stops TextToSpeech.
     */
    public final void stop() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ready = false;
    }
    
    /**
     * Asks for TTS service from other application.
     *
     * @param activity The activity calling the service.
     */
    public final void checkTtsData(Activity activity) {
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        
        // Request code 1 identifies this check's result in the calling activity's
        // onActivityResult.
        activity.startActivityForResult(checkIntent, 1);
    }
    
    /**
     * Pronounces the given text using TTS.
     *
     * @param text The text to pronounce.
     */
    public final void speak(String text) {
        new Thread(new TtsSpeakRunnable(this, text)).start();
    }
    
    /**
     * Initializes TextToSpeech.
     *
     * @param activity The activity to link.
     */
    public final void init(Activity activity) {
        tts = new TextToSpeech(activity, new TtsInitListener(this, activity));
    }
}
