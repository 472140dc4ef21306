package com.bosch.batteryapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.batteryapp.R;
import com.bosch.batteryapp.helper.HelperClass;
import com.bosch.batteryapp.model.DetailListData;
import com.bosch.batteryapp.model.DetailListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that is used to display multiple different view types and layouts inside the list of the
 * asco and faq view
 */

public class TwoColumnListAdapter extends BaseAdapter {

    private DetailListData mDetailData;
    private LayoutInflater mInflater;
    private Activity mActivity;

    /**
     * Constructor
     *
     * @param activity,   activity to work with
     * @param detailData, list containing data for view items
     */
    public TwoColumnListAdapter(Activity activity, DetailListData detailData) {
        mDetailData = detailData;
        mActivity = activity;
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return mDetailData.size();
    }

    @Override
    public Object getItem(int position) {
        return mDetailData.getValues().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The types header (two lines), SOFA (ksn with sofa list) and item (ksn only) are the only
        // ones with a layout.
        DetailListItem item = mDetailData.getValues().get(position);

        int type = item.getItemType();
        if (convertView == null) {
            convertView = createNewView(type);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // getViewTypeCount is not overridden, so any row may come back for reuse. It is kept
            // only when its layout matches this type's layout.
            int layout = getLayout(type);
            if (holder.layout != layout) {
                convertView = createNewView(type);
            }
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        switch (type) {
            //header of the asco and faq table, with two lines
            case DetailListData.ITEMTYPE_HEADER:
                // The header list needs at least two entries: the first line and the second line.
                List<String> header = (List<String>) item.getItem();
                holder.first_line_item.setText(header.get(0));
                holder.second_line_item.setText(header.get(1));
                break;
            //asco or faq data, where a picture is needed
            case DetailListData.ITEMTYPE_SOFA:
                // pair.first is the ksn and pair.second holds the sofas, one list row each.
                Pair<String, ArrayList<String>> pair = (Pair<String, ArrayList<String>>) item
                        .getItem();
                String ksn = pair.first;
                setTextAndImage(ksn, holder);

                ArrayList<String> sofa = pair.second;
                setSofasInList(sofa, holder);
                break;
            //asco or faq data, where no picture is needed
            case DetailListData.ITEMTYPE_ITEM:
                ksn = (String) item.getItem();
                setTextAndImage(ksn, holder);
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Set sofa points in list with extendable view
     *
     * @param sofaStrings, list with string containing sofas
     * @param holder,      view item, where sofas should be displayed
     */
    private void setSofasInList(ArrayList<String> sofaStrings, ViewHolder holder) {
        // The container belongs to a reused row, so rows from the previous item are removed before
        // adding this item's. An empty list leaves the container empty.
        holder.list.removeAllViews();
        for (int i = 0; i < sofaStrings.size(); i++) {
            View view = mInflater.inflate(R.layout.list_point, null);
            TextView line = (TextView) view.findViewById(R.id.list_point_item);
            line.setText(sofaStrings.get(i));
            holder.list.addView(view);
        }

    }

    /**
     * sets the first line of the row and an corresponding image, if the ksn is not empty
     *
     * @param ksn,    ksn is used to set the text
     * @param holder, holder that contains the layout elements
     */
    private void setTextAndImage(String ksn, ViewHolder holder) {
        // When ksn is empty, the text and image are not touched. A null icon clears the image a
        // reused row still shows.
        if (ksn.length() != 0) {

            holder.first_line_item.setText(ksn);

            Drawable icon = HelperClass.getProductLineIcon(ksn, mActivity);
            if (icon != null) {
                holder.image.setImageDrawable(icon);
            } else {
                holder.image.setImageDrawable(null);
            }

        }
    }

    /**
     * set the text of the second line of the list item
     *
     * @param sofaStrings,     list that contains the sofas, that should be displayed
     * @param second_line_item, the textView which should be filled with the sofas
     */
    private void setSofaTextInView(ArrayList<String> sofaStrings, TextView second_line_item) {
        String result = "";
        for (int i = 0; i < sofaStrings.size(); i++) {
            if ((i + 1) == sofaStrings.size()) { // letzter Eintrag
                result += sofaStrings.get(i);
            } else {
                result += sofaStrings.get(i) + " \n \n";
            }

        }
        second_line_item.setText(result);
    }

    /**
     * creates a new View and store it in a newly instanciated ViewHolder. The set also the
     * appropriete tag for it
     *
     * @param type, type of the displayed view item
     * @return View with corresponding layout, set for the given type
     */
    private View createNewView(int type) {
        // type must be header, SOFA or item. Other values inflate nothing, and no view exists to
        // tag.
        View convertView = null;
        int layout = 0;
        ViewHolder holder = new ViewHolder();

        switch (type) {
            case DetailListData.ITEMTYPE_HEADER:
                layout = R.layout.list_header_two_lines;
                convertView = mInflater.inflate(layout, null);
                holder.first_line_item = (TextView) convertView
                        .findViewById(R.id.listHeaderLine1);

                holder.second_line_item = (TextView) convertView
                        .findViewById(R.id.listHeaderLine2);
                break;
            case DetailListData.ITEMTYPE_SOFA:
                layout = R.layout.two_column_list_image_text_item_two_row;
                convertView = mInflater.inflate(layout, null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.two_column_list_image_text_item_two_row_item1_image);

                holder.first_line_item = (TextView) convertView
                        .findViewById(R.id.two_column_list_image_text_item_two_row_item1_text);

                holder.list = (LinearLayout) convertView
                        .findViewById(R.id.two_column_list_image_text_item_two_row_sofalist);
                break;
            case DetailListData.ITEMTYPE_ITEM:
                layout = R.layout.two_column_list_image_text_item;
                convertView = mInflater.inflate(layout, null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.two_column_list_image_text_item_image);

                holder.first_line_item = (TextView) convertView
                        .findViewById(R.id.two_column_list_image_text_item_item);
                break;
            default:
                break;
        }
        // Must equal getLayout(type); getView compares the two to decide on reuse.
        holder.layout = layout;
        //set the tag for the item, that it can be used dirctly afterwards
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * returns the corresponding layout for the given view type
     *
     * @param type, view type, for which the layout is needed
     * @return resource id of the corresponding view layout
     */
    private int getLayout(int type) {
        // Has to choose the same layout as createNewView for each type. If the two differ, rows
        // are re-inflated on every bind or bound to the wrong views. Unknown types return 0.
        int layout = 0;
        switch (type) {
            case DetailListData.ITEMTYPE_HEADER:
                layout = R.layout.list_header_two_lines;
                break;
            case DetailListData.ITEMTYPE_SOFA:
                layout = R.layout.two_column_list_image_text_item_two_row;
                break;
            case DetailListData.ITEMTYPE_ITEM:
                layout = R.layout.two_column_list_image_text_item;
                break;
            default:
                break;
        }
        return layout;

    }

    @Override
    public boolean isEnabled(int position) {
        // The first row holds the table header and is not selectable.
        return position != 0;
    }

    /*
     * ViewHolder is used to represent the layout objects
     */
    static public class ViewHolder {
        /**
         * first_line_item is filled for all three types. second_line_item is filled only for the
         * header, and image only for SOFA and item. list is filled only for SOFA.
         */
        public TextView first_line_item;
        public TextView second_line_item;
        public ImageView image;
        int layout;
        public LinearLayout list;
    }
}
