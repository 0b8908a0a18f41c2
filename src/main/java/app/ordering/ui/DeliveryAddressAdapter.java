/*
 * Binds a list of UserCredentials to delivery-address rows and reports taps through one
 * OnAddressActionListener. A tap on a row or its address text reports the row position with the
 * fixed string "fullAddressText". The overflow button opens a popup menu whose place-order item
 * reports the position with that address's JSON. The listener is held in a static field, so every
 * instance of this adapter shares it and the last setListener call wins.
 */
package app.ordering.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.model.UserCredentials;

import com.evlaria.en.customer.R;

import java.util.List;

public class DeliveryAddressAdapter extends RecyclerView.Adapter<DeliveryAddressAdapter.AddressViewHolder>{

    /**
     * Static, so all instances share one listener; it stays null until setListener is called, and
     * while null every action is dropped.
     */
    private static OnAddressActionListener listener;
    private Context context;
    private List<UserCredentials> addresses;

    /**
     * Leaves context and addresses null, yet getItemCount, binding and the popup menu all read
     * them.
     */
    public DeliveryAddressAdapter(){}

    public DeliveryAddressAdapter(Context context, List<UserCredentials>addresses){
        this.context=context;
        this.addresses = addresses;
    }

    /**
     * Common exit for row taps and menu choices; the null check lets taps happen before any
     * listener is set.
     */
    private void notifyAddressAction(int adapterPosition,String item) {
        if (null !=listener) {
            listener.onAddressAction(adapterPosition,item);
        }
    }

    @Override
    public DeliveryAddressAdapter.AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.delivery_address_customer, parent, false);

        return new DeliveryAddressAdapter.AddressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DeliveryAddressAdapter.AddressViewHolder holder, final int position) {
        // The overflow handler below captures this bind-time position rather than reading the
        // holder's adapter position at click time.
        UserCredentials userCredentials = addresses.get(position);
        // String.valueOf turns a null street name into the text "null".
        holder.buildingName.setText(userCredentials.getBuildingName());
        holder.fullAddressText.setText(String.valueOf(userCredentials.getStreetName()));
        // Opens the address menu from the overflow button
        holder.overflowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddressMenu(holder.overflowButton,position);
            }
        });

    }

    private void showAddressMenu(final View view, final int position) {
        // Uses the constructor's context; a new menu is built on each overflow tap, and its click
        // listener carries the row position.
        PopupMenu popupMenu = new PopupMenu(context, view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.delivery_address_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new DeliveryAddressAdapter.AddressMenuClickListener(position));
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Writes the static field, so it replaces the listener for every DeliveryAddressAdapter
     * instance.
     */
    public void setListener(OnAddressActionListener listener) {
        DeliveryAddressAdapter.listener = listener;
    }

    /**
     * item is the address JSON for a place-order choice and the literal "fullAddressText" for a
     * row or address-text tap.
     */
    public interface OnAddressActionListener {
        void onAddressAction(int adapterPosition,String item);
    }

    /**
     * Keeps the row position from when the menu was built and looks the address up in the
     * adapter's list only when an item is chosen.
     */
    private class AddressMenuClickListener implements PopupMenu.OnMenuItemClickListener {
        int position;

        AddressMenuClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Only action_place_order is handled and reports that address's JSON; other items
            // return false and are not consumed.
            switch (menuItem.getItemId()) {
                case R.id.action_place_order:
                    final String addressJson = addresses.get(position).getAddressJson();
                    notifyAddressAction(position, addressJson);
                    return true;
                default:
            }
            return false;
        }
    }

    class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView buildingName;
        TextView fullAddressText;
        ImageView overflowButton;

        /**
         * The whole row and the address text both send clicks to this holder's onClick; the
         * overflow button gets its own listener in onBindViewHolder.
         */
        AddressViewHolder(View itemView) {
            super(itemView);
            buildingName = itemView.findViewById(R.id.building_name);
            fullAddressText = itemView.findViewById(R.id.full_address_text);
            overflowButton = itemView.findViewById(R.id.overflow);
            itemView.setOnClickListener(this);
            fullAddressText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Unlike the menu, this reads the holder's current adapter position and sends a fixed
            // string instead of any address data.
            notifyAddressAction(getAdapterPosition(),"fullAddressText");
        }
    }
}
