/*
 * List adapter for phrase strings of the form id###saved###text##text2, where the two halves fill
 * two text views. Each row has buttons for copy, bookmark, share, Russian speech of the first
 * half, and a sound chosen by the phrase id, which a card tap also plays. Every button gets a view
 * id made from its position plus a per-button offset, and each handler subtracts that offset to
 * find its entry in rows. Bookmark taps update both the database and rows, so a rebuilt row shows
 * the new state.
 */
package app.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.shape.Stroke;

import com.fenvotia.ssmphrasebookrutr.R;

import java.util.Locale;

public class WordListAdapter extends ArrayAdapter<String> {

    public final Activity activity;
    public final String[] rows;
    public TextToSpeech tts;
    /**
     * Index 0 is the not-saved icon and index 1 the saved icon; the array is rebuilt on every
     * getView.
     */
    public Integer[] icons;
    /**
     * Supplies the context used for the clipboard and the toast, plus shareText and playSound.
     */
    public SpeechHelper sharer;
    /**
     * soundNames.getEntry(id) chooses what playSound plays for a phrase id.
     */
    public Stroke soundNames;
    public PrefManager prefs;
    public WordRepository database;

    public WordListAdapter(Activity activity, String[] rows) {
        super(activity, R.layout.row_item_card, rows);
        this.activity = activity;
        this.rows = rows;
        this.sharer = new SpeechHelper(activity);
        this.soundNames = new Stroke(5);
        this.prefs = new PrefManager(activity);
        this.database = new WordRepository(activity);
        // Initialises asynchronously; the ru locale is set only after onInit reports a status
        // other than ERROR.
        this.tts = new TextToSpeech(activity.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    Locale locale = new Locale("ru");
                    tts.setLanguage(locale);
                }
            }
        });
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {



        LayoutInflater inflater = this.activity.getLayoutInflater();
        // Each call inflates a new row; the view passed in is never reused.
        View rowView = inflater.inflate(R.layout.row_item_card, null, true);

        this.icons = new Integer[] {R.drawable.ic_action_favorite_no, R.drawable.ic_action_favorite_yes};

        TextView txtContent = rowView.findViewById(R.id.txtContent);
        TextView txtContent2 = rowView.findViewById(R.id.txtContent2);
        CardView cardItem = rowView.findViewById(R.id.carditem);
        ImageButton btnCopy = rowView.findViewById(R.id.btnCopy);
        ImageButton btnFavorite = rowView.findViewById(R.id.btnFavorite);
        ImageButton btnShare = rowView.findViewById(R.id.btnShare);
        ImageButton btnPlayVoice = rowView.findViewById(R.id.btnPlayVoice);
        ImageButton btnPlayVoiceRu = rowView.findViewById(R.id.btnPlayVoiceRu);
        Button txtItemNumber = rowView.findViewById(R.id.txtItemNumber);
        // Numbering is one-based: position 0 shows #1.
        txtItemNumber.setText("#" + String.valueOf(position + 1));

        String[] arrTemp = rows[position].split("###");
        // Field 2 holds both texts joined by ##; for a field "A##B", arrT1 is ["A", "B"].
        String[] arrT1 = arrTemp[2].split("##");
        txtContent.setText(arrT1[0]);
        txtContent2.setText(arrT1[1]);

        // Uses the same fsizeItem key as the grid adapter, but defaults to 47 px here against 35
        // px there.
        float fsize = prefs.getInt("fsizeItem", 47);
        txtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fsize);
        txtContent2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fsize);
        txtItemNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, fsize);

        int setBg = this.icons[0];
        // A field 1 of 1 marks a saved phrase and picks the saved icon.
        if (Integer.parseInt(arrTemp[1]) == 1) {
            setBg = this.icons[1];
        }
        btnFavorite.setBackgroundResource(setBg);

        // For position 4 the ids are card 30004, copy 40004, favorite 10004, share 5, voice 20004
        // and Russian voice 50004.
        cardItem.setId(position + 30000);
        btnCopy.setId(position + 40000);
        btnFavorite.setId(position + 10000);
        btnShare.setId(position + 1);
        btnPlayVoice.setId(position + 20000);
        btnPlayVoiceRu.setId(position + 50000);
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int posit = view.getId() - 40000;
                String wrdsoriginal = rows[posit];
                String[] wrds = wrdsoriginal.split("###");
                String[] wrds2 = wrds[2].split("##");
                SpeechHelper sharer = WordListAdapter.this.sharer;
                // Copy puts both halves on the clipboard, separated by a newline.
                String text = wrds2[0] + "\n" +wrds2[1];
                ((ClipboardManager) sharer.context.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("text label", text));
                // Shows a short toast with a fixed message once the clip is set.
                Toast.makeText(sharer.context.getApplicationContext(),
                        "\u0421\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u043e \u0432 \u0431\u0443\u0444\u0435\u0440",
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Закладки
        btnFavorite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                int posit = view.getId() - 10000;
                String wrdsoriginal = rows[posit];
                String[] wrds = wrdsoriginal.split("###");
                int isSaved = Integer.parseInt(wrds[1]);
                // openDatabase comes first because updateSaved closes the connection after
                // writing.
                database.openDatabase();
                // Удалить итем из закладок
                if (isSaved == 1) {
                    database.updateSaved(wrds[0], "0");
                    view.setBackgroundResource(icons[0]);
                    // The entry is rewritten with the new flag and field 2 left unchanged, so the
                    // next tap reads the current state.
                    rows[posit] = wrds[0] + "###0###" + wrds[2];
                } else {
                    // Добавить итем в закладки
                    database.updateSaved(wrds[0], "1");
                    view.setBackgroundResource(icons[1]);
                    rows[posit] = wrds[0] + "###1###" + wrds[2];
                }
                database.dbHelper.close();
            }
        });

        btnPlayVoiceRu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int posit = view.getId() - 50000;
                String wrdsoriginal = rows[posit];
                String[] wrds = wrdsoriginal.split("###");
                String[] wrds2 = wrds[2].split("##");
                // Only the first half is spoken, by the Russian engine; QUEUE_FLUSH cuts off any
                // speech still playing.
                tts.speak(wrds2[0], TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        // Озвучка фраз или предложений
        btnPlayVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = view.getId() - 20000;
                String wrdsoriginal = rows[position];
                String[] wrds = wrdsoriginal.split("###");
                // position is reused to hold the phrase id from field 0, so the sound depends on
                // the id rather than on the row position.
                position = Integer.parseInt(wrds[0]);
                WordListAdapter.this.sharer.playSound(WordListAdapter.this.soundNames.getEntry(position));
            }
        });

        cardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = view.getId() - 30000;
                String wrdsoriginal = rows[position];
                String[] wrds = wrdsoriginal.split("###");
                position = Integer.parseInt(wrds[0]);
                // A card tap plays the same sound as the voice button.
                WordListAdapter.this.sharer.playSound(WordListAdapter.this.soundNames.getEntry(position));
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Share ids use an offset of 1, so id 5 maps back to position 4.
                int position = view.getId() - 1;
                String wrdsoriginal = rows[position];
                String[] wrds = wrdsoriginal.split("###");
                String[] wrds2 = wrds[2].split("##");
                WordListAdapter.this.sharer.shareText(wrds2[0] + "\n" +wrds2[1]);
            }
        });


        return rowView;
    }
}
