/*
 * Runs on its own thread, started by TtsManager.speak. If the manager is ready, it queues the text
 * with QUEUE_ADD, so the text plays after anything already queued instead of interrupting it.
 * Otherwise the text is discarded.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.speech.tts.TextToSpeech;

/**
 * Runnable for pronounce a given text using TTS.
 */
class TtsSpeakRunnable implements Runnable {
    
    /** Reference to TtsManager instance. */
    final TtsManager manager;
    
    /** The text to pronounce. */
    private final String text;
    
    /**
     * Creates a new runnable.
     *
     * @param manager The manager to link.
     * @param text    The string to pronounce.
     */
    TtsSpeakRunnable(TtsManager manager, String text) {
        this.manager = manager;
        this.text = text;
    }

    /**
     * Invokes the TTS engine to pronounce the text.
     */
    public final void run() {
        if (manager.ready) {
            manager.tts.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
    }
}
