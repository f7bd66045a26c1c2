/*
 * Both methods act through the context given at construction. playSound finds the recording by
 * resource name at run time, so the name must match a file in res/raw exactly.
 */
package app.view;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

/**
 * Plays the recordings in res/raw by name and shares text through the system chooser.
 */
public class SpeechHelper {

    public final Context context;

    public SpeechHelper(Context context) {
        this.context = context;
    }

    /**
     * Plays res/raw/name; a name with no such recording plays nothing.
     */
    public void playSound(String name) {
        // getIdentifier returns 0 when no raw resource has that name; the check keeps that 0 away
        // from MediaPlayer.create.
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        // MediaPlayer.create can also return null when the player cannot be prepared, hence the
        // null check below.
        MediaPlayer player = id == 0 ? null : MediaPlayer.create(context, id);
        if (player != null) {
            // Each player releases itself when its playback ends, so sounds started one after
            // another each free their own player.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
            player.start();
        }
    }

    public void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // PhrasesTest shows the chooser intent carrying this ACTION_SEND intent and its text.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
