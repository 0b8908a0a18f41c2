/*
 * Binds OrderItem values to order cards, colours each status and wires two taps on each card. The
 * view-details link reports the card's position and order JSON through one OnOrderActionListener.
 * A tap on the order number copies that number to the clipboard and shows a toast. The listener
 * lives in a static field, so every OrderAdapter instance shares whichever listener was set last,
 * and nothing is reported until one is set.
 */
package app.ordering.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.OrderItem;

import com.evlaria.en.customer.R;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder>{

    private Context context;
    private List<OrderItem> orders;
    /**
     * Static, so shared by all instances; while null, order actions are dropped.
     */
    private static OnOrderActionListener listener;

    /**
     * Leaves context and orders null, yet getItemCount, binding and the status colours all read
     * them.
     */
    public OrderAdapter(){}
    public OrderAdapter(Context context,List<OrderItem> orders){
        this.context=context;
        this.orders=orders;
    }

    private void notifyOrderAction(int orderAdapterPosition,String orderJson) {
        if (null !=listener) {
            listener.onOrderAction(orderAdapterPosition, orderJson);
        }
    }

    @Override
    public OrderAdapter.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_order_card, parent, false);

        return new OrderAdapter.OrderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderAdapter.OrderViewHolder holder, final int position) {
        // Final so the clipboard handler below can use this bound order instead of looking up the
        // list again at click time.
        final OrderItem order=orders.get(position);
        holder.customerBuilding.setText(order.getLocation());
        // With an order number of 1042 the card shows "Order #1042"; a null number becomes "Order
        // #null".
        holder.orderNumber.setText(String.format("Order #%s",order.getOrderNumber()));
        holder.orderStatus.setText(order.getStatus());
        holder.orderDate.setText(order.getTimeElapsed());
        // getStatus must be non-null. Matching ignores case; any unlisted status is shown in
        // black.
        if (order.getStatus().equalsIgnoreCase("Cancelled")) {
            holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            if (order.getStatus().equalsIgnoreCase("Delivered")) {
                holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.deep_green));
            } else {
                // A status of "paid out" fails the Cancelled, Delivered and Payment Received tests
                // and takes purple_dark here; "Delivery Failed" gets the same red as "Cancelled".
                if (order.getStatus().equalsIgnoreCase("Payment Received")) {
                    holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.blue));
                } else if (order.getStatus().equalsIgnoreCase("Paid Out")) {
                    holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.purple_dark));
                } else if (order.getStatus().equalsIgnoreCase("Delivery Failed")) {
                    holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                } else {
                    holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
            }
        }

        // Set on every bind, replacing the listener left by the row's previous binding.
        holder.viewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the order's JSON; the position is the one captured at bind time.
                notifyOrderAction(position, orders.get(position).getOrderJson());
            }
        });
        // Replaces the holder's own listener that the constructor put on orderNumber, so a tap on
        // the number copies it instead of reaching the holder's empty onClick.
        holder.orderNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager myClipboard = (ClipboardManager)context.getSystemService(context.CLIPBOARD_SERVICE);
                // The clip label is fixed; for order 1042 the copied text is "MV-Order# 1042"
                // while the toast reads "Order #1042 copied to clipboard".
                ClipData myClip = ClipData.newPlainText("MV-Order Number","MV-Order# "+order.getOrderNumber());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Order #"+order.getOrderNumber()+ " copied to clipboard",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static write, so it replaces the listener for every OrderAdapter instance.
     */
    public void setListener(OnOrderActionListener listener) {
        OrderAdapter.listener = listener;
    }

    public interface OnOrderActionListener {
        /**
         * orderJson comes from the order found at orderAdapterPosition in the list when the tap
         * happens.
         */
        void onOrderAction(int orderAdapterPosition,String orderJson);
    }

    class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView customerBuilding;
        TextView orderNumber;
        TextView orderDate;
        TextView orderStatus;
        TextView viewDetails;

        OrderViewHolder(View itemView) {
            super(itemView);

            customerBuilding = itemView.findViewById(R.id.customer_building);
            orderNumber = itemView.findViewById(R.id.order_no);
            orderDate = itemView.findViewById(R.id.order_date);
            orderStatus = itemView.findViewById(R.id.order_status);
            viewDetails = itemView.findViewById(R.id.view_order_details);

            // A tap on the whole card reaches the empty onClick below and does nothing; the
            // orderNumber listener set here is replaced at bind time.
            itemView.setOnClickListener(this);
            orderNumber.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
