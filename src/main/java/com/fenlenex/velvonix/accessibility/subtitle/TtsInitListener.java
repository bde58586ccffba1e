/*
 * Receives the TextToSpeech init result for a TtsManager. On success it marks the manager ready,
 * uses the activity's current locale if the engine supports it, and sets fixed pitch and speech
 * rate. On failure the manager stays not ready, so TtsSpeakRunnable drops text.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * TextToSpeech initialization listener.
 */
class TtsInitListener implements TextToSpeech.OnInitListener {
    
    /** Reference to TtsManager instance. */
    final TtsManager manager;
    
    /** The activity that created this listener. */
    private final Activity activity;
    
    /**
     * Creates a new listener.
     *
     * @param manager  The manager to link.
     * @param activity The activity that created the object.
     */
    TtsInitListener(TtsManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    /**
     * Initializes TTS and assigns preinitialized local settings.
     */
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            manager.ready = true;
            
            Locale currentLocale = activity.getResources()
                    .getConfiguration()
                    .locale;
            
            // Results of LANG_AVAILABLE or higher mean usable. Negative codes mean missing data or
            // an unsupported language, and the engine keeps its default language.
            if (manager.tts.isLanguageAvailable(currentLocale)
                    >= TextToSpeech.LANG_AVAILABLE) {
                manager.tts.setLanguage(currentLocale);
            }
            
            manager.tts.setPitch((float) 1.2);
            manager.tts.setSpeechRate((float) 1.4);
        } else {
            manager.ready = false;
        }
    }
}
