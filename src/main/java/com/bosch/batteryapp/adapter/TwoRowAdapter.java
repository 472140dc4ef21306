package com.bosch.batteryapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bosch.batteryapp.R;
import com.bosch.batteryapp.helper.StringHelper;
import com.bosch.batteryapp.model.BatteryModel;

import java.util.List;

/**
 * Adapter that is used to display two rows in a list view that contains the battery information
 * either one or two information fields (battery model and Range). The layout of each item is
 * chosen by a layout case that depends on which header texts are available.
 */

public class TwoRowAdapter extends BaseAdapter {

    /**
     * Layout cases, returned by getLayoutCase and switched on in getView and createNewView.
     */
    private static final int LEFT_HEADER = 1;
    private static final int RIGHT_HEADER = 2;
    private static final int LEFT_RIGHT_HEADER = 3;
    private static final int NO_HEADER = 4;
    /**
     * List which contains battery information for display
     */
    private List<BatteryModel> mList;
    /**
     * LayoutInflater to initialize the view elements
     */
    private LayoutInflater mInflater;

    /**
     * Constructor
     *
     * @param activity,     activity to work with
     * @param list,         list of battery models for display
     */
    public TwoRowAdapter(Activity activity, List<BatteryModel> list) {
        mList = list;
        //get layout inflater from system service
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
    public View getView(int position, View convertView, ViewGroup parent) {
        BatteryModel batteryModel = mList.get(position);

        //convertView is empty, a new view will be initialized
        if (convertView == null) {
            convertView = createNewView(batteryModel);
        } else {  //convertView is not null, but the type of the view must be checked
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // getViewTypeCount is not overridden, so a recycled row may have any of the four
            // layouts. It is reused only when its layout case equals this model's.
            int layoutCase = getLayoutCase(batteryModel);
            if (holder.layoutCase != layoutCase) {
                convertView = createNewView(batteryModel);
            }
        }
        //data will be inserted into the view
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Every case fills second_line_item with the range. Only the header text views that exist
        // in the chosen layout are set.
        switch (holder.layoutCase) {
            case LEFT_HEADER: // case header left
                holder.first_line_item1.setText(batteryModel.mEngineType);
                holder.second_line_item.setText(batteryModel.mRange);
                break;
            case RIGHT_HEADER: // case header right
                holder.first_line_item2.setText(batteryModel.mEngineIndicator);
                holder.second_line_item.setText(batteryModel.mRange);
                break;
            case LEFT_RIGHT_HEADER: // case header right and left
                holder.first_line_item1.setText(batteryModel.mEngineType);
                holder.first_line_item2.setText(batteryModel.mEngineIndicator);
                holder.second_line_item.setText(batteryModel.mRange);
                break;
            case NO_HEADER: // case no header
                holder.second_line_item.setText(batteryModel.mRange);
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * creates a new view and store it for the specific layout filed
     *
     * @param batteryModel,   contains the specific layout
     * @return view,    returns new created view
     */
    private View createNewView(BatteryModel batteryModel) {
        View convertView = null;

        // getLayoutCase only returns these four cases, so one of the cases below always inflates a
        // view.
        int layoutCase = getLayoutCase(batteryModel);
        int layout = 0;

        ViewHolder holder = new ViewHolder();
        switch (layoutCase) {
            case LEFT_HEADER:
                /*
                 * case 1, only the left header and the range
                 */
                layout = R.layout.two_row_list_item_left_header;
                convertView = mInflater.inflate(layout, null);
                holder.first_line_item1 = (TextView) convertView
                        .findViewById(R.id.two_row_list_item_left_header_item1);
                holder.second_line_item = (TextView) convertView
                        .findViewById(R.id.two_row_list_item_left_header_item2);

                break;
            case RIGHT_HEADER:
                /*
                 * case 2, only the right header and the range
                 */
                layout = R.layout.two_row_list_item_right_header;
                convertView = mInflater.inflate(layout, null);
                holder.first_line_item2 = (TextView) convertView
                        .findViewById(R.id.two_row_list_item_right_header_item1);
                holder.second_line_item = (TextView) convertView
                        .findViewById(R.id.two_row_list_item_right_header_item2);
                break;
            case LEFT_RIGHT_HEADER:
                /*
                 * case 3, all 3 text items are needed
                 */
                layout = R.layout.two_row_list_item_left_right_header;
                convertView = mInflater.inflate(layout, null);
                holder.first_line_item1 = (TextView) convertView
                        .findViewById(R.id.two_row_list_item_left_right_header_item1_left);
                holder.first_line_item2 = (TextView) convertView
                        .findViewById(R.id.two_row_list_item_left_right_header_item1_right);
                holder.second_line_item = (TextView) convertView
                        .findViewById(R.id.two_row_list_item_left_right_header_item2);
                break;
            case NO_HEADER:
                /*
                 * case 4, only the range
                 */
                layout = R.layout.list_item;
                convertView = mInflater.inflate(layout, null);
                holder.second_line_item = (TextView) convertView
                        .findViewById(R.id.listItem);
                break;
            default:
                break;
        }
        // Only layoutCase decides reuse; each case has its own layout, so layout is stored for
        // reference.
        holder.layout = layout;
        holder.layoutCase = layoutCase;
        //save the view for the corresponding view type
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * determines which layout case fits the available information of the battery model
     */
    private int getLayoutCase(BatteryModel batteryModel) {
        String engineType = batteryModel.mEngineType;
        String engineIndicator = batteryModel.mEngineIndicator;
        int layoutCase;
        if (StringHelper.existString(engineType) && !StringHelper.existString(engineIndicator)) {
            // description of the indicator is empty
            layoutCase = LEFT_HEADER;
        } else if (!StringHelper.existString(engineType) && StringHelper
                .existString(engineIndicator)) {
            // description of the engine type is empty
            layoutCase = RIGHT_HEADER;
        } else if (StringHelper.existString(engineType) && StringHelper
                .existString(engineIndicator)) {
            // all information available
            layoutCase = LEFT_RIGHT_HEADER;
        } else {
            // non of both available
            layoutCase = NO_HEADER;
        }
        return layoutCase;
    }


    /**
     * ViewHolder class to reuse views for different battery models
     */
    public static class ViewHolder {
        /**
         * left top layout element of one item in the list
         */
        public TextView first_line_item1;
        /**
         * right top layout element of one item in the list
         */
        public TextView first_line_item2;
        /**
         * bottom layout element of one item in the list
         */
        public TextView second_line_item;
        /**
         * layout of the item as resource id
         */
        public int layout;
        /**
         * currently execution case
         */
        public int layoutCase;
    }
}
