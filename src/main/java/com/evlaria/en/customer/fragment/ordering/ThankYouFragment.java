/*
 * Shows a thank-you screen whose single button hands control back to the host activity. onAttach
 * stores the host as an OnThankYouInteractionListener and throws if it is not one. A click calls
 * onContinueClicked, which calls onContinue on that listener. onDetach drops the reference, so
 * clicks after detaching do nothing.
 */
package com.evlaria.en.customer.fragment.ordering;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.evlaria.en.customer.R;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public final class ThankYouFragment extends Fragment {
    private Button btnThankYou;
    private ThankYouFragment.OnThankYouInteractionListener listener;
    private static String ARG_PARAM1 = "param1";
    private static String ARG_PARAM2 = "param2";
    private HashMap viewCache;

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Does nothing when no listener is set, for example after onDetach.
     */
    public final void onContinueClicked() {
        if (this.listener != null) {
            this.listener.onContinue();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof ThankYouFragment.OnThankYouInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        this.listener = (ThankYouFragment.OnThankYouInteractionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param1 and param2 are read and discarded.
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            arguments.getString(ARG_PARAM1);
            arguments = this.getArguments();
            arguments.getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_thank_you, container, false);
        View buttonView = v.findViewById(R.id.btn_thank_you);
        // The cast needs btn_thank_you in the layout to be a Button; any other view type throws
        // ClassCastException.
        this.btnThankYou = (Button) buttonView;
        this.btnThankYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ThankYouFragment.this.onContinueClicked();
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from calling into a host it is no longer
        // attached to.
        this.listener = null;
    }

    public interface OnThankYouInteractionListener {
        void onContinue();
    }

    /**
     * Holds no members; the private constructor stops it from being instantiated outside this
     * class.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
