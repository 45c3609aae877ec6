/*
 * Mutable int box through which createGroupEntry reports the chosen segment's length.
 */
package cn.branonex.autofinance.fuel;

public class ScoreHolder {
		int value;
		public ScoreHolder(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		public void setValue(int value) {
			this.value = value;
		}
	}
