/*
 * The list and the callback are fixed at construction. Each bind gives the swatch its colours,
 * marks it activated when its id equals the static ActivityTMP.selectedTheme, and sets a new click
 * listener that captures that row's item. A change to selectedTheme shows only once rows are bound
 * again.
 */
package base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ActivityCallback;

import com.fenvotia.ssmphrasebookrutr.ActivityTMP;
import com.fenvotia.ssmphrasebookrutr.R;
import com.fenvotia.ssmphrasebookrutr.themecontrol.ThemeView;

import java.util.List;

/**
 * Theme swatches. The one whose id is ActivityTMP.selectedTheme is activated, and a tap hands the
 * theme to the callback.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.Holder> {

    public final List<ThemeItem> themes;
    public final ActivityCallback callback;

    public ThemeAdapter(List<ThemeItem> themes, ActivityCallback callback) {
        this.themes = themes;
        this.callback = callback;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ThemeView themeView;

        public Holder(View view) {
            super(view);
            // The root of row_theme must be a ThemeView, or this cast throws ClassCastException.
            themeView = (ThemeView) view;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ThemeItem theme = themes.get(position);
        holder.themeView.setTheme(theme);
        // Activated is set to true or false on every bind because a recycled holder still carries
        // the state of its last theme.
        holder.themeView.setActivated(theme.id == ActivityTMP.selectedTheme);
        // The listener is replaced on each bind so that a recycled view reports the theme it now
        // shows.
        holder.themeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemClick(theme);
            }
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }
}
