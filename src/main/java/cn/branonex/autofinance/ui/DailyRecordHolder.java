/*
 * Holds one daily-list row and fills it from a RecordInfo. bind attaches a delete-on-long-press
 * listener and an edit-on-click listener for that record, then sets the category icon and name and
 * the amount. Each of the three getters looks up its child view by tag on first use and caches it,
 * so the lookups happen once per row view while rows are reused.
 */
package cn.branonex.autofinance.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.branonex.autofinance.c.RecordInfo;
import cn.branonex.autofinance.d.CategoryResources;

class DailyRecordHolder {
    private View rowView;
    ImageView iconView;
    TextView typeText;
    TextView amountText;
    final DailyFragment owner;

    DailyRecordHolder(DailyFragment owner, View rowView) {
        this.owner = owner;
        this.rowView = null;
        this.iconView = null;
        this.typeText = null;
        this.amountText = null;
        this.rowView = rowView;
    }

    ImageView getIcon() {
        if (this.iconView == null) {
            this.iconView = (ImageView) this.rowView.findViewWithTag("row_tag_1");
        }
        return this.iconView;
    }

    /**
     * The listeners are replaced on every bind, so a reused row always acts on the record it now
     * shows.
     */
    void bind(Context context, int position, RecordInfo info) {
        this.rowView.setOnLongClickListener(new DeleteRecordLongClickListener(this, context, info));
        this.rowView.setOnClickListener(new EditAccountClickListener(this, info));
        getIcon().setImageResource(((Integer) CategoryResources.getNameAndIcon(info.getTypeId()).second).intValue());
        getType().setText((CharSequence) CategoryResources.getNameAndIcon(info.getTypeId()).first);
        getAmount().setText(String.format("￥%.2f", new Object[]{info.getAmount()}));
    }

    TextView getType() {
        if (this.typeText == null) {
            this.typeText = (TextView) this.rowView.findViewWithTag("row_tag_2");
        }
        return this.typeText;
    }

    TextView getAmount() {
        if (this.amountText == null) {
            this.amountText = (TextView) this.rowView.findViewWithTag("row_tag_3");
        }
        return this.amountText;
    }
}
