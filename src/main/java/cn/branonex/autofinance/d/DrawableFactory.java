/*
 * Builds a ShapeDrawable whose rounded-rectangle outline is filled by tiling a bitmap decoded from
 * a resource.
 */
package cn.branonex.autofinance.d;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public abstract class DrawableFactory {
    public static ShapeDrawable createRoundedDrawable(Resources resource, final int resId, final float topLeftDegree,
                                                         final float topRightDegree, final float bottomRightDegree,
                                                         final float bottomLeftDegree) {
        // RoundRectShape needs eight values, an x and a y radius for each corner in the order
        // top-left, top-right, bottom-right, bottom-left, so each argument appears twice.
        final float[] roundDegrees = new float[]{topLeftDegree, topLeftDegree, topRightDegree, topRightDegree, bottomRightDegree, bottomRightDegree, bottomLeftDegree, bottomLeftDegree};
        final ShapeDrawable drawable  = new ShapeDrawable(new RoundRectShape(roundDegrees, null, null));
        final Bitmap bitmap = BitmapFactory.decodeResource(resource, resId);
        // REPEAT on both axes tiles the bitmap when the drawable's bounds are larger than the
        // bitmap.
        final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        drawable.getPaint().setShader(shader);
        return drawable;
    }
}
