/*
 * Binds wallet transactions to statement cards. Each card shows a relative date, the transaction
 * type coloured by direction, the amount, and the wallet currency saved in preferences. Tapping a
 * card opens a dialog with the transaction reference as title and its narrative as text.
 */
package app.ordering.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.obsalia.mbogavanlib.model.wallet.Transaction;

import com.evlaria.en.customer.R;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ke.me.njesh.ericore.lib.utils.DateUtils;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

public class StatementAdapter extends RecyclerView.Adapter<StatementAdapter.StatementViewHolder> {
    private List<Transaction> transactions;
    private Context context;

    public StatementAdapter(Context context, List<Transaction> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    class StatementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView amountView, descriptionView, dateView,monthView,hoursAgoView,currencyView;

        StatementViewHolder(View view) {
            super(view);
            amountView = view.findViewById(R.id.transaction_amount);
            descriptionView = view.findViewById(R.id.transaction_description);
            dateView = view.findViewById(R.id.transaction_date);
            monthView = view.findViewById(R.id.transaction_month);
            hoursAgoView = view.findViewById(R.id.hours_minutes_ago);
            currencyView = view.findViewById(R.id.label_currency);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            String refDialog = transactions.get(getAdapterPosition()).getTxRef();
            // A missing narrative becomes an empty string, so the dialog body always has text.
            String additionalInfo = transactions.get(getAdapterPosition()).getTcNarrative()== null ? "" : transactions.get(getAdapterPosition()).getTcNarrative();

            SharedMethods.buildDialog(SweetAlertDialog.NORMAL_TYPE,"REF: "+refDialog,additionalInfo,context).show();
        }
    }

    @Override
    public StatementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.statement_card, parent, false);

        return new StatementViewHolder(itemView);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(StatementViewHolder holder, int position) {
        final Transaction statement = transactions.get(position);
        String ref = statement.getTxRef();
        String txDate = statement.getTxDate();
        String txDateResult;

        // Without a saved wallet currency, the label is left as it is.
        if(SharedMethods.prefExists("pref_wallet_currency",context)){
            String currency = SharedMethods.getPref("pref_wallet_currency",context);
            holder.currencyView.setText(currency);
        }

        // The same formatter is passed to DateUtils.timeAgo together with both the transaction
        // date and the current time formatted here.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

        Date resultDate = new Date();

        String date = sdf.format(resultDate);

        txDateResult = DateUtils.timeAgo(sdf,txDate,date);
        // The result must have at least two whitespace-separated words. A result such as "3 hours
        // ago" puts 3 in the date view and HOURS in the month view, and the ago label shows
        // because HOURS contains HOUR.
        String [] finalDate = txDateResult.split("\\s+");

        String monthSpecial = finalDate[1].toUpperCase();

        if(monthSpecial.contains("DAY") ||
                monthSpecial.contains("MINUTE") ||
                monthSpecial.contains("HOUR") ||
                monthSpecial.contains("SECOND"))
            holder.hoursAgoView.setVisibility(View.VISIBLE);
        else
            holder.hoursAgoView.setVisibility(View.GONE);

        txDateResult= finalDate[0];

        holder.dateView.setText(txDateResult);
        holder.monthView.setText(monthSpecial);
        holder.descriptionView.setText(statement.getTxType());
        holder.amountView.setText(statement.getAmount());

        // Types with neither CREDIT nor DEBIT are shown in black.
        if(statement.getTxType().contains("CREDIT")){
            // CREDIT is tested before DEBIT, so a type containing both words is shown in green.
            holder.descriptionView.setTextColor(ContextCompat.getColor(context, R.color.deep_green));
        }else if(statement.getTxType().contains("DEBIT")){
            holder.descriptionView.setTextColor(ContextCompat.getColor(context, R.color.red));
        }else{
            holder.descriptionView.setTextColor(ContextCompat.getColor(context, R.color.black));
            return;
        }
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }
}
