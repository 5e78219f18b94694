/*
 * Generic RecyclerView adapter base that renders a caller-supplied List<T> through the subclass's
 * bindView. onCreateViewHolder returns null here, so a subclass has to override it because
 * RecyclerView cannot use a null holder. The adapter keeps the list by reference and tracks a
 * selected index where -1 means no selection; clear and replace reset that index. Most mutators
 * call notifyDataSetChanged. addAll(int, List) notifies only the inserted range, and
 * onlyAppendItem sends no notification at all. Helpers for toasts, starting activities and
 * resource lookups all go through the held activity.
 */
package com.dorvevik.zhianclouddualcontrol.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.utils.UIUtil;

import java.util.List;

/**
 * @Description 自定义BaseAdapter
 */

public abstract class EAdapter<T, A extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<A> {

    public interface OnItemClickedListener {
        void onItemClicked(int position);
    }

    protected Activity activity;
    protected LayoutInflater inflater;
    protected UIUtil uiUtil;
    protected List<T> list;
    /**
     * -1 means nothing is selected, and getCurrentItem then returns null.
     */
    protected int currentPosition = -1;
    /**
     * Created on first use and then reused, so repeated showToast calls update one toast's text.
     */
    Toast toast;

    public OnItemClickedListener onItemClickedListener;

    /**
     * The list is stored, not copied, so changes made here or by the caller are seen by both. If
     * it is null, getItemCount returns 0, but every mutator dereferences it.
     */
    public EAdapter(Activity activity, List<T> list) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.list = list;
        uiUtil = new UIUtil(activity);
    }

    @Override
    public A onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(A holder, int position) {
        bindView(holder, position);
    }

    public abstract void bindView(A holder, int position);

    /**
     * There is no bounds check, and all rows are rebound so both the old and the new selection
     * redraw. A position at or past the list size makes getCurrentItem throw.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    public T getCurrentItem() {
        return currentPosition > -1 ? list.get(currentPosition) : null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public List<T> getData() {
        return list;
    }

    public void add(T t) {
        list.add(t);
        notifyDataSetChanged();
    }

    public T get(int position) {
        return list.get(position);
    }

    /**
     * The selection is reset before emptying, because no old index is valid afterwards.
     */
    public void clear() {
        currentPosition = -1;
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the items into the existing list object instead of swapping references, so holders of
     * getData() see the new contents. If the argument is this same list, clear() empties it first
     * and nothing is added back.
     */
    public void replace(List<T> list) {
        currentPosition = -1;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without resetting currentPosition.
     */
    public void addAll(List<T> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Null data is ignored, and location must lie between 0 and size. For example, on a 5-item
     * list addAll(2, three items) puts the new items at 2 to 4, moves the old ones at 2 to 4 up to
     * 5 to 7, and notifies the range (2, 3).
     */
    public void addAll(int location, List<T> data) {
        if (data == null) {
            return;
        }
        list.addAll(location, data);
        notifyItemRangeInserted(location, data.size());
    }

    /**
     * currentPosition is left as it is, so the selected index then points at whichever item moved
     * into that slot.
     */
    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes the first item equal to the argument; if none matches, nothing is removed but the
     * adapter still notifies.
     */
    public void removeItem(T item) {
        list.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Sends no change notification, so the caller has to notify the adapter before the
     * RecyclerView next lays out.
     */
    public void onlyAppendItem(T item){
        list.add(item);
    }

    public void appendItem(T item){
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * position must be between 0 and size, and later items shift up by one.
     */
    public void insertItem(int position, T item) {
        list.add(position, item);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    protected void showToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(activity, string, Toast.LENGTH_SHORT);
        }
        toast.setText(string);
        toast.show();
    }

    protected void startActivity(Class<?> className) {
        activity.startActivity(new Intent(activity, className));
    }

    protected void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    protected void startActivityForResult(Class<?> className, int requestCode) {
        activity.startActivityForResult(new Intent(activity, className), requestCode);
    }

    protected Drawable getDrawable(int id) {
        return activity.getResources().getDrawable(id);
    }

    protected int getColor(int id) {
        return activity.getResources().getColor(id);
    }

    protected String getString(int id) {
        return activity.getResources().getString(id);
    }
}
