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
import android.widget.TextView;

import com.bosch.batteryapp.R;
import com.bosch.batteryapp.helper.HelperClass;
import com.bosch.batteryapp.model.DetailListData;
import com.bosch.batteryapp.model.DetailListItem;

import java.util.List;

/**
 * Adapter that is used to display multiple different view types and layouts inside the list of the
 * detail view
 */
public class DetailListAdapter extends BaseAdapter {

    /**
     * List which contains battery information for display
     */
    private DetailListData mDetailData;
    /**
     * LayoutInflater to initialize the view elements
     */
    private LayoutInflater mInflater;
    /**
     * Activity to work with
     */
    private Activity mActivity;
    /**
     * selected product line
     */
    public String productLine;

    /**
     * Constructor
     *
     * @param activity,     activity to work with
     * @param detailData,   contains the battery information
     */
    public DetailListAdapter(Activity activity, DetailListData detailData) {
        mDetailData = detailData;
        mActivity = activity;
        //get layout inflater from system service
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
        // The item types are a header, battery information (image view), a label/value pair (tech
        // data) and a single text (features). The item's layout must be the one whose views that
        // type binds; for example, tech data needs two_column_list_item.
        DetailListItem item = mDetailData.getValues().get(position);

        int type = item.getItemType();
        //convertView is empty, a new view will be initialized
        if (convertView == null) {
            convertView = createNewView(item.getLayout());
        } else {  //convertView is not null, but the type of the view must be checked
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder.layout != item.getLayout()) {
                convertView = createNewView(item.getLayout());
            }
        }
        //data will be inserted into the view
        ViewHolder holder = (ViewHolder) convertView.getTag();
        switch (type) {
            //header
            case DetailListData.ITEMTYPE_HEADER:
                holder.header.setText((CharSequence) item.getItem());
                break;

            //battery information
            case DetailListData.ITEMTYPE_IMAGE_VIEW:
                // Expects at least four entries in this order: ksn, order number, ETN number, sofa
                // text.
                List<String> list = (List<String>) item.getItem();
                String ksn = list.get(0);
                String orderNumber = list.get(1);
                String etnNumber = list.get(2);
                String sofa = list.get(3);


                //dummy battery image
                Drawable batteryDummy = HelperClass.getDummyImage(productLine, mActivity);
                // holder.image is set only for detail_image_view, so battery items must use that
                // layout.
                holder.image.setImageDrawable(batteryDummy);

                //textfield for displying the ksn
                holder.ksnNumber = (TextView) convertView.findViewById(R.id.ksnNumber);
                holder.ksnNumber.setText(ksn);

                //label for the orderNumber
                holder.orderNumber = (TextView) convertView.findViewById(R.id.orderNumber);
                orderNumber = HelperClass.formatedOrderNumber(orderNumber);
                holder.orderNumber.setText(orderNumber);

                //label for the etnNumber
                holder.etnNumber = (TextView) convertView.findViewById(R.id.etnNumber);
                holder.etnNumber.setText(etnNumber);

                // The sofa header and text are hidden first, so a recycled row does not keep them
                // visible when this item has no sofa.
                holder.text1 = (TextView) convertView.findViewById(R.id.sofaHeaderDetailView);
                holder.text1.setVisibility(View.GONE);

                //sofa text which will be set separetelly
                holder.text2 = (TextView) convertView.findViewById(R.id.sofaTextDetailView);
                holder.text2.setVisibility(View.GONE);

                // Both stay hidden when sofa is null or empty.
                if (sofa != null && sofa.length() > 0) {
                    holder.text1.setVisibility(View.VISIBLE);
                    holder.text2.setVisibility(View.VISIBLE);
                    holder.text2.setText(sofa);
                }

                break;

            //two column view
            case DetailListData.ITEMTYPE_TECH_DATA:
                Pair<String, String> pair = (Pair<String, String>) item.getItem();
                // The first value must be one of the four keys that getString maps. Any other key
                // yields 0, which is not a string resource id.
                String columnHeader = pair.first;
                String columnData = pair.second;

                holder.text1.setText(this.getString(columnHeader));
                holder.text2.setText(columnData);
                break;

            //one column view
            case DetailListData.ITEMTYPE_FEATURES:
                String text = (String) item.getItem();

                holder.text1.setText(text);
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // No row in the detail list can be clicked or selected.
        return false;
    }

    /**
     * creates a new view and store it for the specific layout filed
     *
     * @param layout,   contains the specific layout , which should be created
     * @return view,    returns new created view
     */
    private View createNewView(int layout) {
        // The holder records the inflated layout; getView compares it with the item's layout to
        // decide whether a row can be reused.
        View convertView = mInflater.inflate(layout, null);
        ViewHolder holder = new ViewHolder();
        holder.layout = layout;

        switch (holder.layout) {
            case R.layout.two_column_list_item:
                holder.text1 = (TextView) convertView.findViewById(R.id.leftCell);
                holder.text2 = (TextView) convertView.findViewById(R.id.rightCell);
                break;
            case R.layout.detail_header:
                holder.header = (TextView) convertView.findViewById(R.id.deatilHeader);
                break;
            case R.layout.detail_image_view:
                holder.image = (ImageView) convertView.findViewById(R.id.detailImageView);
                break;
            case R.layout.list_item:
                holder.text1 = (TextView) convertView.findViewById(R.id.listItem);
                break;
            default:
                break;
        }
        //save the view for the corresponding view type
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * get resource id for a column name
     *
     * @param columnHeader, name of the column
     * @return resource id of the column name
     */
    private int getString(String columnHeader) {
        // Maps the column keys used in the data to display strings, for example "spannung" to
        // R.string.voltage. Unmatched keys return 0.
        int string = 0;
        if (columnHeader.equals("spannung")) {
            string = R.string.voltage;
        } else if (columnHeader.equals("kapazitaet")) {
            string = R.string.capacity;
        } else if (columnHeader.equals("kaeltepruefstrom")) {
            string = R.string.coldDischarg;
        } else if (columnHeader.equals("abmessungen")) {
            string = R.string.dimensions;
        }
        return string;
    }

    /**
     * ViewHolder class to reuse views for different battery models
     */
    static class ViewHolder {
        /**
         * Which fields are filled depends on the layout in the layout field. Fields that the
         * layout lacks stay null.
         */
        TextView header;
        TextView ksnNumber;
        TextView orderNumber;
        TextView etnNumber;
        ImageView image;
        TextView text1;
        TextView text2;
        int layout;
    }
}
