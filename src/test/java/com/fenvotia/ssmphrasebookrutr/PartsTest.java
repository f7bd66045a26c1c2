/*
 * Robolectric tests run in native graphics mode, so Path, Region and PathMeasure compute real
 * geometry. They cover three pieces: TintedRadioButton's tint, PetalShape corners with a Stroke
 * baseline, and RemoteStub's handling of transactions. Counter and call supply the binder side of
 * the last test.
 */
package com.fenvotia.ssmphrasebookrutr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.IBinder;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import app.shape.PetalShape;
import app.shape.Stroke;
import app.theme.TintedRadioButton;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.google.android.material.shape.ShapePath;

import ipc.RemoteStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartsTest {

    /**
     * The button is built with the activity as its context so theme attributes resolve from its
     * theme. It is then added to the content view.
     */
    public static TintedRadioButton attach(Activity activity, AttributeSet attributes) {
        TintedRadioButton button = new TintedRadioButton(activity, attributes);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(button);
        return button;
    }

    @Test
    public void tintedRadioButtonTakesTheThemeTintUnlessOneIsGiven() throws Exception {
        // ActivityTestResult serves only as a themed host for the buttons.
        Activity activity = Screens.start(ActivityTestResult.class, new Intent()).get();
        TintedRadioButton themed = attach(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build());
        // The colour is read for the enabled and checked state; with the flag on it must be the
        // theme's colorAccent.
        int checked = CompoundButtonCompat.getButtonTintList(themed)
                .getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), checked);
        themed.setUseMaterialThemeColors(false);
        // Turning the flag off removes the tint list entirely rather than leaving an old one.
        assertNull(CompoundButtonCompat.getButtonTintList(themed));

        TintedRadioButton given = attach(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").addAttribute(R.attr.buttonTint, "#ff00ff00").build());
        // An explicit buttonTint wins over the theme colours even with the flag on.
        assertEquals(0xff00ff00, CompoundButtonCompat.getButtonTintList(given).getDefaultColor());
    }

    @Test
    public void petalCornersCutTheShapeAndTheBaselineIsAStraightEdge() {
        // A PetalShape with corner size 20 on all four corners, applied to a 100 by 100 box.
        ShapeAppearanceModel model = ShapeAppearanceModel.builder()
                .setAllCorners(new PetalShape()).setAllCornerSizes(20f).build();
        Path outline = new Path();
        new ShapeAppearancePathProvider().calculatePath(model, 1f, new RectF(0, 0, 100, 100), outline);
        Region shape = new Region();
        // The Region is clipped to the box, so contains tests pixels of the filled outline.
        shape.setPath(outline, new Region(0, 0, 100, 100));
        // The points (3,3) and (96,96) lie in the cut at opposite corners. (50,1) at the middle of
        // the top edge and (15,15), inside the corner's 20 units, are still filled.
        assertFalse(shape.contains(3, 3));
        assertFalse(shape.contains(96, 96));
        assertTrue(shape.contains(50, 1));
        assertTrue(shape.contains(15, 15));

        ShapePath edge = new ShapePath(0, 0);
        // The ShapePath starts at (0,0). Bounds 30 wide and 0 high, with a measured length of 30,
        // show one straight segment.
        new Stroke(5).drawBaseline(30, 0, 0, edge);
        Path line = new Path();
        edge.applyToPath(new Matrix(), line);
        RectF bounds = new RectF();
        line.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 30, 0), bounds);
        assertEquals(30f, new PathMeasure(line, false).getLength(), 0.01f);
    }

    /**
     * Counter declares the descriptor "ipc.Counter"; its handler counts calls and replies with the
     * input plus one.
     */
    public static class Counter extends RemoteStub {
        public int calls;

        public Counter() {
            super("ipc.Counter");
        }

        @Override
        public boolean handleTransaction(int code, Parcel in, Parcel out, int flags) {
            calls++;
            out.writeInt(in.readInt() + 1);
            return true;
        }
    }

    /**
     * A null token leaves out the header, for codes that skip the token check. setDataPosition(0)
     * rewinds so the reader starts at the token.
     */
    public static Parcel call(String token, int value) {
        Parcel in = Parcel.obtain();
        if (token != null) {
            in.writeInterfaceToken(token);
        }
        in.writeInt(value);
        in.setDataPosition(0);
        return in;
    }

    @Test
    public void remoteStubChecksTheTokenAndHandsTheCallOn() throws Exception {
        Counter stub = new Counter();
        Parcel out = Parcel.obtain();
        // 41 goes in, so the handler replies 42.
        assertTrue(stub.transact(1, call("ipc.Counter", 41), out, 0));
        out.setDataPosition(0);
        assertEquals(42, out.readInt());

        Parcel refused = Parcel.obtain();
        // transact does not throw here; readException rethrows the SecurityException from the
        // reply. calls stays 1 because the handler never ran.
        stub.transact(1, call("ipc.Other", 1), refused, 0);
        try {
            refused.readException(); // the binder hands the caller what onTransact threw
            throw new AssertionError("a wrong token must be refused");
        } catch (SecurityException expected) {
            assertEquals(1, stub.calls);
        }

        Parcel descriptor = Parcel.obtain();
        // The descriptor query is answered with "ipc.Counter" without reaching the handler.
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), descriptor, 0));
        descriptor.setDataPosition(0);
        assertEquals("ipc.Counter", descriptor.readString());
        assertEquals(1, stub.calls);
        // A code above LAST_CALL_TRANSACTION reaches the handler without any token.
        assertTrue(stub.transact(IBinder.LAST_CALL_TRANSACTION + 1, call(null, 7), Parcel.obtain(), 0));
        assertEquals(2, stub.calls);
        assertTrue(stub.queryLocalInterface("ipc.Counter") == stub);
    }
}
