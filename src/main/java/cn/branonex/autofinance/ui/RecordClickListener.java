/*
 * Opens ListDetailActivity for one category row. It passes the type id, the current period type
 * and the range's start and end Dates, with request code 100 so StatsFragment reloads on a
 * successful result.
 */
package cn.branonex.autofinance.ui;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import cn.branonex.autofinance.c.Stat;

class RecordClickListener implements View.OnClickListener {
    final RecordViewHolder holder;
    private final Stat stat;

    RecordClickListener(RecordViewHolder holder, Stat stat) {
        this.holder = holder;
        this.stat = stat;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), ListDetailActivity.class);
        // Period type and range are read at click time, so they reflect any period change made
        // after the row was bound.
        intent.putExtra("accountTypeId", this.stat.getTypeId());
        intent.putExtra("dateType", this.holder.owner.periodType);
        intent.putExtra("startCurrentDatePair", (Serializable) this.holder.owner.dateRange.first);
        intent.putExtra("endCurrentDatePair", (Serializable) this.holder.owner.dateRange.second);
        this.holder.owner.startActivityForResult(intent, 100);
    }
}
