/*
 * Grid adapter for word strings of the form id###word###translation###learned. Each card shows the
 * word and translation at the fsizeItem pixel size. Tapping a card speaks the translation through
 * a Turkish TextToSpeech, and the learned button flips the flag both in the database (through
 * WordRepository) and in the words array, so a rebuilt card shows the new state. Click handlers
 * get the position back by subtracting fixed offsets from view ids.
 */
package app.view;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fenvotia.ssmphrasebookrutr.R;

import java.util.Locale;

public class WordGridAdapter extends BaseAdapter {

    public Context context;
    public String[] words;
    /**
     * Static, so all instances share one inflater, and each constructor replaces it.
     */
    public static LayoutInflater inflater;
    public PrefManager prefs;
    public WordRepository database;
    public TextToSpeech tts;

    public WordGridAdapter(Activity activity, String[] words) {

        this.context = activity;
        this.words = words;
        this.prefs = new PrefManager (context);
        this.database = new WordRepository(context);
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The engine initialises asynchronously; the tr_TR language is set only after onInit
        // reports a status other than ERROR.
        this.tts = new TextToSpeech(context.getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status != TextToSpeech.ERROR) {
                            Locale locale = new Locale("tr","TR");
                            tts.setLanguage(locale);
                        }
                    }
                });
    }

    @Override
    public int getCount() {
        return words.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the word string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new card; convertView is never reused.
        View vi = inflater.inflate(R.layout.row_grid_card, null);

        String[] arrTemp = words[position].split("###");
        CardView carditem = vi.findViewById(R.id.carditem);
        ImageButton btnlearned = vi.findViewById(R.id.btnLearned);

        // The offsets let the handlers find the position: the card at position 3 gets id 2003 and
        // its button gets 5003.
        carditem.setId(position + 2000);
        btnlearned.setId(position + 5000);

        final TextView txtWord = vi.findViewById(R.id.txtWord);
        final TextView txtTranslation = vi.findViewById(R.id.txtTranslation);
        txtWord.setText(arrTemp[1]);
        txtTranslation.setText(arrTemp[2]);
        float fsize = prefs.getInt("fsizeItem", 35);
        txtWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, fsize);
        txtTranslation.setTextSize(TypedValue.COMPLEX_UNIT_PX, fsize);

        // A field 3 of 1 means learned; any other number shows the not-learned icon.
        int isLearned = Integer.parseInt(arrTemp[3]);
        int setBg = R.drawable.ic_action_favorite_no;
        if (isLearned == 1) {
            setBg = R.drawable.ic_action_favorite_yes;
        }
        btnlearned.setBackgroundResource(setBg);
        btnlearned.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final int posit = v.getId() - 5000;

                String[] arrT = words[posit].split("###");

                int isLearn = Integer.parseInt(arrT[3]);
                // openDatabase runs first because each update closes the connection after writing;
                // the helper is closed again after the update.
                database.openDatabase();
                if (isLearn == 1) {

                    database.updateLearned(arrT[0], "0");
                    v.setBackgroundResource(R.drawable.ic_action_favorite_no);
                    // Rewriting the array entry keeps the next tap and any rebuilt card in step
                    // with the database.
                    words[posit] = arrT[0] + "###" + arrT[1] + "###"
                            + arrT[2] + "###0";
                } else {

                    database.updateLearned(arrT[0], "1");
                    v.setBackgroundResource(R.drawable.ic_action_favorite_yes);
                    words[posit] = arrT[0] + "###" + arrT[1] + "###"
                            + arrT[2] + "###1";
                }
                database.dbHelper.close();

            }
        });


        carditem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int posit = v.getId() - 2000;
                String[] arrT = words[posit].split("###");
                // QUEUE_FLUSH drops any speech still playing; field 2 is the text shown as the
                // translation.
                tts.speak(arrT[2], TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        return vi;
    }

}
