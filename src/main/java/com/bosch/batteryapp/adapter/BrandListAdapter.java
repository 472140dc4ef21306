package com.bosch.batteryapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bosch.batteryapp.R;

import java.util.List;
import java.util.TreeSet;

/**
 * Adapter that displays a list of names (brands, models or engines), optionally divided by letter
 * separators that also serve as the sections of the fast scroll.
 */
public class BrandListAdapter extends BaseAdapter implements SectionIndexer {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;

    /**
     * The caller's list itself: separators are inserted into it, so the caller's positions and the
     * rows stay the same
     */
    private List<String> mList;
    /**
     * positions of the separators in mList
     */
    private TreeSet<Integer> mSeparators = new TreeSet<Integer>();
    /**
     * index letters, one section each
     */
    private String[] mSections;
    private LayoutInflater mInflater;

    /**
     * Constructor
     *
     * @param activity, activity to work with
     * @param list,     names for display
     * @param index,    letters of the sections, e.g. "ABC"; an empty index gives no sections
     */
    public BrandListAdapter(Activity activity, List<String> list, String index) {
        mList = list;
        mSections = index.length() == 0 ? new String[0] : index.split("(?!^)");
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inserts the letter as a separator before the first name that starts with it.
     *
     * @param letter, the separator text
     */
    public void addSeperator(String letter) {
        int position = 0;
        while (position < mList.size()
                && (mSeparators.contains(position) || !mList.get(position).startsWith(letter))) {
            position++;
        }
        // separators behind the new one move down by one row
        TreeSet<Integer> moved = new TreeSet<Integer>();
        for (int separator : mSeparators) {
            moved.add(separator >= position ? separator + 1 : separator);
        }
        moved.add(position);
        mSeparators = moved;
        mList.add(position, letter);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return mSeparators.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getViewTypeCount makes the list hand back only rows of the same type
        TextView text;
        if (convertView == null) {
            if (getItemViewType(position) == TYPE_SEPARATOR) {
                convertView = mInflater.inflate(R.layout.detail_header, null);
                text = (TextView) convertView.findViewById(R.id.deatilHeader);
            } else {
                convertView = mInflater.inflate(R.layout.list_item, null);
                text = (TextView) convertView.findViewById(R.id.listItem);
            }
            convertView.setTag(text);
        } else {
            text = (TextView) convertView.getTag();
        }
        text.setText(mList.get(position));
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    @Override
    public int getPositionForSection(int section) {
        int position = 0;
        for (int separator : mSeparators) {
            if (mList.get(separator).equals(mSections[section])) {
                position = separator;
            }
        }
        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        for (int i = 0; i < mSections.length; i++) {
            if (getPositionForSection(i) <= position) {
                section = i;
            }
        }
        return section;
    }
}
