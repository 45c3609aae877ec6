/*
 * Holds one stats row and fills it from a Stat: a click listener for that category, the category
 * icon and name, the record count and the total amount. Child views are found by tag on first use
 * and cached, so a reused row looks each one up only once.
 */
package cn.branonex.autofinance.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.branonex.autofinance.c.Stat;
import cn.branonex.autofinance.d.CategoryResources;

class RecordViewHolder {
    final StatsFragment owner;
    private View rowView;
    ImageView iconView;

    TextView typeText;
    TextView countText;
    TextView amountText;

    RecordViewHolder(StatsFragment owner, View rowView) {
        this.owner = owner;
        this.rowView = null;
        this.iconView = null;
        this.typeText = null;
        this.countText = null;
        this.amountText = null;
        this.rowView = rowView;
    }

    ImageView getIcon() {
        if (this.iconView == null) {
            this.iconView = (ImageView) this.rowView.findViewWithTag("row_tag_1");
        }
        return this.iconView;
    }

    void bind(Context context, int position, Stat stat) {
        // Replaced on each bind, so a recycled row opens the category it now shows.
        this.rowView.setOnClickListener(new RecordClickListener(this, stat));
        // getTypeId is the category key for both the icon and the name.
        getIcon().setImageResource(((Integer) CategoryResources.getNameAndIcon(stat.getTypeId()).second).intValue());
        getType().setText((CharSequence) CategoryResources.getNameAndIcon(stat.getTypeId()).first);
        // The count shows with a 笔 suffix, so 3 gives "3笔". The amount uses two decimals, so 7.5
        // gives "￥7.50".
        getCount().setText(String.format("%d笔", new Object[]{Integer.valueOf(stat.getCount())}));
        getAmount().setText(String.format("￥%.2f", new Object[]{Double.valueOf(stat.getAmount())}));
    }

    TextView getType() {
        if (this.typeText == null) {
            this.typeText = (TextView) this.rowView.findViewWithTag("row_tag_2");
        }
        return this.typeText;
    }

    /**
     * findViewWithTag returns null when no child has the tag, so row_stats_list must carry
     * row_tag_1 to row_tag_4.
     */
    TextView getCount() {
        if (this.countText == null) {
            this.countText = (TextView) this.rowView.findViewWithTag("row_tag_3");
        }
        return this.countText;
    }

    TextView getAmount() {
        if (this.amountText == null) {
            this.amountText = (TextView) this.rowView.findViewWithTag("row_tag_4");
        }
        return this.amountText;
    }
}
