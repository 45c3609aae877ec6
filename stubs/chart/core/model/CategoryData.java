/*
 * The title is only stored; labels and values share one index.
 */
package chart.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's category series (no registry serves that library): one label
 * and one value per category, in the order they were added.
 */
public class CategoryData {
	private final String title;
	private final List<String> labels = new ArrayList<String>();
	private final List<Double> values = new ArrayList<Double>();

	public CategoryData(String title) {
		this.title = title;
	}

	public void add(String label, double value) {
		labels.add(label);
		values.add(value);
	}

	public int getItemCount() {
		return values.size();
	}

	public String getLabel(int index) {
		return labels.get(index);
	}

	public double getValue(int index) {
		return values.get(index);
	}
}
