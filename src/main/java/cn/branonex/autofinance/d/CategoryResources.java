/*
 * Static lookup tables for twelve expense categories, keyed by a 1-based type number. Five
 * parallel arrays hold a label, a list icon, a color, and an unselected and a selected icon. Every
 * getter subtracts one from the type and indexes one array, so the same type always pulls matching
 * entries from all five.
 */
package cn.branonex.autofinance.d;

import android.graphics.Color;
import android.util.Pair;

import cn.branonex.autofinance.R;

public abstract class CategoryResources {
    /**
     * Position i in each of the five arrays describes type i+1, so a new category must be added at
     * the same position in all of them.
     */
    private static final String[] names = {"加油", "洗车", "停车", "过路", "保养", "维修", "违章", "饰品", "用品", "车贷", "车险", "其它"};
    private static final int[] icons = {R.drawable.ms_ic_all_gas, R.drawable.ms_ic_all_car, R.drawable.ms_ic_all_parking, R.drawable.ms_ic_all_through, R.drawable.ms_ic_all_fix, R.drawable.ms_ic_all_repair, R.drawable.ms_ic_all_fine, R.drawable.ms_ic_all_decorate, R.drawable.ms_ic_all_goods, R.drawable.ms_ic_all_repay, R.drawable.ms_ic_all_insurance, R.drawable.ms_ic_all_other};
    /**
     * Parsed once when the class is initialized, so getColor returns a ready color int.
     */
    private static final int[] colors = {Color.parseColor("#bc0a0a"), Color.parseColor("#1a55e1"), Color.parseColor("#5bac00"), Color.parseColor("#1392de"),
            Color.parseColor("#f3bd13"), Color.parseColor("#098b09"), Color.parseColor("#f28015"), Color.parseColor("#6924a2"),
            Color.parseColor("#934510"), Color.parseColor("#ec1634"), Color.parseColor("#a40f74"), Color.parseColor("#697593")};
    private static final int[] unselectedIcons = {R.drawable.ms_ic_icon_gas_normal, R.drawable.ms_ic_icon_car_wash_normal, R.drawable.ms_ic_icon_parking_normal, R.drawable.ms_ic_icon_through_normal,
            R.drawable.ms_ic_icon_maintain_normal, R.drawable.ms_ic_icon_repair_normal, R.drawable.ms_ic_icon_fine_normal, R.drawable.ms_ic_icon_decorate_normal,
            R.drawable.ms_ic_icon_goods_normal, R.drawable.ms_ic_icon_repay_normal, R.drawable.ms_ic_icon_insurance_normal, R.drawable.ms_ic_icon_other_normal};
    private static final int[] selectedIcons = {R.drawable.ms_ic_icon_gas_selected, R.drawable.ms_ic_icon_car_wash_selected, R.drawable.ms_ic_icon_parking_selected, R.drawable.ms_ic_icon_through_selected,
            R.drawable.ms_ic_icon_maintain_selected, R.drawable.ms_ic_icon_repair_selected, R.drawable.ms_ic_icon_fine_selected, R.drawable.ms_ic_icon_decorate_selected,
            R.drawable.ms_ic_icon_goods_selected, R.drawable.ms_ic_icon_repay_selected, R.drawable.ms_ic_icon_insurance_selected, R.drawable.ms_ic_icon_other_selected};

    /**
     * For type 1 the index is 0, and the pair is the first label with the first icon; type 0 or
     * any type above 12 throws ArrayIndexOutOfBoundsException.
     */
    public static Pair<String, Integer> getNameAndIcon(final int type) {
        final int index = type - 1;
        return new Pair<String, Integer>(names[index], icons[index]);
    }

    public static int getColor(final int type) {
        return colors[type - 1];
    }

    public static int getUnselectedIcon(final int type) {
        return unselectedIcons[type - 1];
    }

    public static int getSelectedIcon(final int type) {
        return selectedIcons[type - 1];
    }
}
