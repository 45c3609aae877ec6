/*
 * Period sizes used to bucket fuel fills and to label the resulting periods.
 */
package cn.branonex.autofinance.fuel;

public enum Granularity {
    Day,
    Week,
    Month,
    Year
}
