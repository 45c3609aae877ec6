/*
 * Draws nothing when the values sum to zero or the label margin leaves no positive radius.
 * ReportTest reads the private data field by reflection.
 */
package chart.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import chart.core.model.CategoryData;
import chart.core.renderer.ChartRenderer;

/**
 * Stands in for the chart library's pie chart view (no registry serves that library): one slice
 * per value, sized by its share of the total and filled in its slice renderer's colour, starting
 * at the top and going clockwise; each label sits just outside its slice when labels are shown.
 */
public class ChartView extends View {
	private final CategoryData data;
	private final ChartRenderer renderer;
	private final Paint slicePaint = new Paint();
	private final Paint labelPaint = new Paint();
	private final RectF oval = new RectF();

	public ChartView(Context context, CategoryData data, ChartRenderer renderer) {
		super(context);
		this.data = data;
		this.renderer = renderer;
		slicePaint.setAntiAlias(renderer.isAntialiasing());
		slicePaint.setStyle(Paint.Style.FILL);
		labelPaint.setAntiAlias(renderer.isAntialiasing());
		labelPaint.setColor(Color.GRAY);
		labelPaint.setTextSize(renderer.getLabelsTextSize());
		setClickable(renderer.isClickEnabled());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		double total = 0;
		for (int i = 0; i < data.getItemCount(); i++) {
			total += data.getValue(i);
		}
		if (total == 0) {
			return;
		}
		// Room around the pie for labels such as "31.3%".
		float margin = renderer.isShowLabels() ? renderer.getLabelsTextSize() * 3 : 0;
		float radius = Math.min(getWidth(), getHeight()) / 2f - margin;
		if (radius <= 0) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

		float start = -90;
		for (int i = 0; i < data.getItemCount(); i++) {
			float sweep = (float) (data.getValue(i) / total * 360);
			slicePaint.setColor(renderer.getSliceRenderer(i).getColor());
			canvas.drawArc(oval, start, sweep, true, slicePaint);
			if (renderer.isShowLabels()) {
				double middle = Math.toRadians(start + sweep / 2);
				float x = cx + (float) Math.cos(middle) * (radius + 4);
				float y = cy + (float) Math.sin(middle) * (radius + 4);
				labelPaint.setTextAlign(x >= cx ? Paint.Align.LEFT : Paint.Align.RIGHT);
				canvas.drawText(data.getLabel(i), x, y + renderer.getLabelsTextSize() / 3, labelPaint);
			}
			start += sweep;
		}
	}
}
