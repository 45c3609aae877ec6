/*
 * Settings are plain fields with no checks. getSliceRenderer throws IndexOutOfBoundsException when
 * fewer slice renderers than data values were added.
 */
package chart.core.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's chart renderer (no registry serves that library): how a pie
 * is drawn, with one slice renderer per value of the data, in the same order.
 * ChartView has no zoom, pan or legend, so those settings are kept only as given.
 */
public class ChartRenderer {
	private boolean zoomButtonsVisible;
	private boolean showLabels = true;
	private boolean showLegend;
	private boolean antialiasing = true;
	private boolean zoomEnabled;
	private boolean panEnabled;
	private boolean clickEnabled;
	private float labelsTextSize = 10;
	private final List<SliceRenderer> sliceRenderers = new ArrayList<SliceRenderer>();

	public void setZoomButtonsVisible(boolean visible) {
		zoomButtonsVisible = visible;
	}

	public void setShowLabels(boolean show) {
		showLabels = show;
	}

	public boolean isShowLabels() {
		return showLabels;
	}

	public void setShowLegend(boolean show) {
		showLegend = show;
	}

	public void setAntialiasing(boolean enabled) {
		antialiasing = enabled;
	}

	public boolean isAntialiasing() {
		return antialiasing;
	}

	public void setZoomEnabled(boolean enabled) {
		zoomEnabled = enabled;
	}

	public void setPanEnabled(boolean enabled) {
		panEnabled = enabled;
	}

	public void setClickEnabled(boolean enabled) {
		clickEnabled = enabled;
	}

	public boolean isClickEnabled() {
		return clickEnabled;
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public void addSliceRenderer(SliceRenderer renderer) {
		sliceRenderers.add(renderer);
	}

	public SliceRenderer getSliceRenderer(int index) {
		return sliceRenderers.get(index);
	}
}
