/*
 * Base RecyclerView adapter that keeps a raw item list and a Context for subclasses to build and
 * bind rows from.
 */
package com.braritro.autoinstaller.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**视图数据绑定适配器
 *
 *
 */
public abstract class BaseItemAdapter extends RecyclerView.Adapter {

    protected List items;
    public Context context;

    public BaseItemAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return (items != null ? items.size() : 0);
    }
}
