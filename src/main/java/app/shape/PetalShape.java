/*
 * Draws each corner as one straight cut whose two ends both lie at distance radius times ctrl from
 * the origin.
 */
package app.shape;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class PetalShape extends CornerTreatment {
    @Override
    public void getCornerPath(ShapePath path, float angle, float ctrl, float r) {
        path.reset(0.0F, ctrl * r, 180.0F, 180.0F - angle);
        double sin = Math.sin(Math.toRadians(angle));
        // sin(90 - angle) equals cos(angle), so at angle 90 the cut runs from (0, r*ctrl) to
        // (r*ctrl, 0).
        double cos = Math.sin(Math.toRadians(90.0F - angle));
        path.lineTo((float) (sin * r * ctrl), (float) (cos * r * ctrl));
    }
}
