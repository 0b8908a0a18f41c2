/*
 * List adapter that shows each RowItem as a row with a title and an optional icon, using the
 * view-holder pattern so recycled rows skip the findViewById lookups. getView inflates a row when
 * none is recycled, gets or creates the holder cached in the row's tag, and then fills it from the
 * item.
 */
package app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaria.en.customer.R;

import java.util.List;

public class RowAdapter extends BaseAdapter
{

    private Context context;
    LayoutInflater inflater;
    List<RowItem> items;

    static class ViewHolder
    {
        public TextView title;
        public ImageView icon;

        /**
         * Returns null only for a null view; getView always passes a non-null row, so its holder
         * is never null.
         */
        static ViewHolder getHolder (View convertView)
        {
            if (convertView == null)
            {
                return null;
            }
            else
            {
                if (convertView.getTag () == null)
                {
                    ViewHolder viewHolder = new ViewHolder ();
                    viewHolder.title = convertView.findViewById (R.id.row_title);
                    viewHolder.icon = convertView.findViewById (R.id.row_icon);

                    // Storing the holder as the tag lets a recycled row skip both lookups the next
                    // time.
                    convertView.setTag (viewHolder);
                    return viewHolder;
                }
                else
                {
                    return (ViewHolder) convertView.getTag ();
                }
            }
        }
    }

    public RowAdapter (Context context, List<RowItem> items)
    {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from (context);
    }

    @Override
    public int getCount ()
    {
        return items.size ();
    }

    @Override
    public Object getItem (int i)
    {
        return null;
    }

    @Override
    public long getItemId (int i)
    {
        return 0;
    }

    @Override
    public View getView (int i, View view, ViewGroup viewGroup)
    {
        RowItem item = items.get (i);

        View row;
        if (view != null)
            row = view;
        else
            row = inflater.inflate (R.layout.row, null);

        ViewHolder holder = ViewHolder.getHolder (row);

        holder.title.setText (item.getTitle ());

        // bind runs every time the row is displayed, including each time it scrolls back into
        // view.
        item.bind (context);

        // -1 marks an item with no icon; the image is cleared so a recycled row does not keep the
        // previous item's icon.
        if (item.getIconRes () != -1)
            holder.icon.setImageResource (item.getIconRes ());
        else
            holder.icon.setImageDrawable (null);

        return row;
    }
}
