/*
 * The colour stays 0, transparent, until set.
 */
package chart.core.renderer;

/**
 * Stand-in for the chart library's per-series renderer (no registry serves that library): the
 * colour of one pie slice.
 */
public class SliceRenderer {
	private int color;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
