/*
 * Label styles: a short form, a full form with Chinese date units, or dotted digits.
 */
package cn.branonex.autofinance.fuel;

public enum TimeTitleStyle {
    TimeTitleStyleDefault,
    TimeTitleStyleMoreChinese,
    TimeTitleStyleNoChinese
}
