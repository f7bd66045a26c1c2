/*
 * Draws a small preview of a color palette: a background fill, a header band and a body band in
 * the palette colors, and a frame whose color shows whether the view is activated. initPaints
 * builds the paints from the current palette and theme. onDraw sizes the bands and frame from the
 * view's height on every draw. setTheme swaps the palette, rebuilds the paints and requests a
 * redraw.
 */
package com.fenvotia.ssmphrasebookrutr.themecontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import palette.ThemePalette;

import com.fenvotia.ssmphrasebookrutr.R;

import androidx.core.content.ContextCompat;

public class ThemeView extends View {

  public Paint backgroundPaint;
  public Paint headerPaint;
  public Paint bodyPaint;
  public Paint accentPaint;
  public Paint strokePaint;

  public float strokeWidth;

  /**
   * Amber until setTheme supplies another palette. It holds color resource ids, which initPaints
   * resolves to colors.
   */
  public ThemePalette palette = new ThemePalette(
      R.color.primaryColorAmber, R.color.primaryDarkColorAmber,
      R.color.secondaryColorAmber);

  public final void initPaints() {
    try {
      strokePaint = new Paint();
      strokePaint.setStyle(Paint.Style.STROKE);
      if (isSelected()) {
        strokePaint.setColor(Color.BLUE);
      } else {
        strokePaint.setColor(Color.GRAY);
      }

      backgroundPaint = new Paint();
      backgroundPaint.setStyle(Paint.Style.FILL);
      TypedValue value = new TypedValue();
      // Set default backgroundPaint
      int backgroundColor = ContextCompat.getColor(getContext(), android.R.color.background_light);
      // The window background is used only when it resolves to a plain color; a drawable leaves
      // the background_light fallback in place.
      getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
      if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
        backgroundColor = value.data;
      }
      backgroundPaint.setColor(backgroundColor);

      headerPaint = new Paint();
      headerPaint.setStyle(Paint.Style.FILL);
      headerPaint.setColor(ContextCompat.getColor(getContext(), palette.primaryDarkColor));

      bodyPaint = new Paint();
      bodyPaint.setStyle(Paint.Style.FILL);
      bodyPaint.setColor(ContextCompat.getColor(getContext(), palette.primaryColor));

      accentPaint = new Paint();
      accentPaint.setStyle(Paint.Style.FILL);
      accentPaint.setColor(ContextCompat.getColor(getContext(), palette.secondaryColor));
      accentPaint.setAntiAlias(true);
      accentPaint.setDither(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ThemeView(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    initPaints();
  }

  @Override public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    final float height = getHeight();
    final float width = getWidth();
    // Sizes scale with height. For height 200, the stroke is 16, the header spans 0 to 30 and the
    // body spans 30 to 70, leaving the rest as background.
    strokeWidth = height * 8 / 100;
    final float headerHeight = 15 * height / 100;
    final float bodyHeight = 35 * height / 100;

    if (isActivated()) {
      strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.themeSelected));
    } else {
      strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.themeDeselected));
    }
    // A stroke is centred on the rectangle's edge, so half its width falls outside the view and
    // only the inner half shows.
    strokePaint.setStrokeWidth(strokeWidth);

    // Draw background
    canvas.drawRect(0, 0, width, height, backgroundPaint);
    // Draw main colors
    canvas.drawRect(0, 0, width, headerHeight, headerPaint);
    // The body band ends 35% of the way down from the top; it is not 35% tall.
    canvas.drawRect(0, headerHeight, width, bodyHeight, bodyPaint);
    // Draw stroke
    canvas.drawRect(0, 0, width, height, strokePaint);
  }

  public void setTheme(ThemePalette palette) {
    this.palette = palette;
    // The paints hold resolved colors, so they must be rebuilt before invalidate for the new
    // palette to appear.
    initPaints();
    invalidate();
  }
}
