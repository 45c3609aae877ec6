/*
 * Adapts the stats list of Stat items to rows inflated from row_stats_list. getView reuses
 * recycled row views, keeps a RecordViewHolder in each row's tag, and rebinds the holder to the
 * item at the given position.
 */
package cn.branonex.autofinance.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import cn.branonex.autofinance.R;
import cn.branonex.autofinance.c.Stat;

class RecordAdapter extends ArrayAdapter {
    private Context context;
    final StatsFragment fragment;

    RecordAdapter(StatsFragment fragment, Context context, List list) {
        super(context, R.layout.row_stats_list, list);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;

        // A new row gets its holder stored as its tag, so every recycled row carries a
        // RecordViewHolder tag for the cast below.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.row_stats_list, null);
            holder = new RecordViewHolder(fragment, convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        holder.bind(this.context, position, (Stat) getItem(position));
        return convertView;
    }
}
