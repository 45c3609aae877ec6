/*
 * Asks for confirmation in a dialog when a daily-list row is long-pressed.
 */
package cn.branonex.autofinance.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.branonex.autofinance.c.RecordInfo;

class DeleteRecordLongClickListener implements View.OnLongClickListener {
    final DailyRecordHolder holder;
    private final Context context;
    private final RecordInfo info;

    DeleteRecordLongClickListener(DailyRecordHolder holder, Context context, RecordInfo info) {
        this.holder = holder;
        this.context = context;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v) {
        new AlertDialog.Builder(this.context).setTitle("确定删除?").setNegativeButton("确定", new DeleteItemListener(this, this.info)).setPositiveButton("取消", null).show();
        return true;
    }
}
