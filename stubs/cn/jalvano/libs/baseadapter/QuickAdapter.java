package cn.jalvano.libs.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's library cn.jalvano.libs (not available): a list adapter over the list
 * {@code data} (the caller's list itself, which subclasses may replace). Each row is inflated from
 * one layout and filled by the subclass's convert.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final int layoutResId;
    protected List<T> data;

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper;
        if (convertView == null) {
            helper = new BaseAdapterHelper(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        } else {
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        helper.position = position;
        convert(helper, getItem(position));
        return helper.getView();
    }

    /** Empties the list and redraws. */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);
}
