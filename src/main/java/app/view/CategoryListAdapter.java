/*
 * Builds one list row per category string of the form id###title. The title goes into a text view
 * at a pixel size read from prefs, an image drawable is looked up from the row's position, and the
 * row view's id becomes the numeric category id. Each call inflates a new row and ignores the view
 * passed in for reuse.
 */
package app.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvotia.ssmphrasebookrutr.R;

public class CategoryListAdapter extends ArrayAdapter<String> {
    public final Activity activity;
    public final String[] rows;
    public PrefManager prefs;


    public CategoryListAdapter(Activity activity, String[] rows) {
        super(activity, R.layout.row_category, rows);
        this.activity = activity;
        this.rows = rows;
        this.prefs = new PrefManager(activity);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = this.activity.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.row_category, null, true);

        TextView txtCategory = rowView.findViewById(R.id.txtCategory);
        ImageView imageCategory = rowView.findViewById(R.id.imageCategory);

        // For "3###Food", arrTemp is ["3", "Food"]; a string with no ### separator has no index 1.
        String[] arrTemp = rows[position].split("###");
        txtCategory.setText(arrTemp[1]);
        // fsizeCat holds a size in raw pixels (COMPLEX_UNIT_PX) and defaults to 47 px.
        float fsize = prefs.getInt("fsizeCat", 47);
        txtCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, fsize);

        // Drawables are named by one-based position, so position 0 looks up cat1; getIdentifier
        // returns 0 when no drawable has that name.
        String imageName = "cat" + (position + 1);
        int imageResource = getContext().getResources().getIdentifier(imageName, "drawable", getContext().getPackageName());
        imageCategory.setImageResource(imageResource);

        // The row's view id carries the parsed category id, so code that receives the view can get
        // the id back from it.
        rowView.setId(Integer.parseInt(arrTemp[0]));

        if (prefs.getBoolean("IsShowAnim", false)) {
            rowView.setScaleX(0.5f);
            // The first row tilts in from +90° and every later row from -90°, while also widening
            // from half to full scale.
            rowView.setRotationX(position > 0 ? -90f : 90f);
            rowView.animate().rotationX(0f).scaleX(1.0f).start();
        }



        return rowView;
    }
}
