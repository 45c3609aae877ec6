/*
 * Builds the view straight from its arguments.
 */
package chart.core;

import android.content.Context;

import chart.core.model.CategoryData;
import chart.core.renderer.ChartRenderer;

/**
 * Stand-in for the chart library's factory (no registry serves that library).
 */
public class ChartBuilder {

	public static ChartView createPieChartView(Context context, CategoryData data, ChartRenderer renderer) {
		return new ChartView(context, data, renderer);
	}
}
