/*
 * Binds the activity_share_option_help layout to a holder with typed fields for its two linear
 * containers and one text view, rooted at a RelativeLayout. Both inflate overloads build a
 * detached view tree, attach it only when asked, and then pass the layout root to bind. bind finds
 * the three required children by ID or throws naming the first missing one.
 */
package com.elrovex.zgyj.shareoption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elrovex.zgyj.shareoption.R;

public final class ActivityShareOptionHelpBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final LinearLayout llHelpSkip;
    public final LinearLayout llHelpStart;
    public final TextView tvHelpSkip;

    private ActivityShareOptionHelpBinding(RelativeLayout rootView, LinearLayout llHelpSkip, LinearLayout llHelpStart, TextView tvHelpSkip) {
        this.rootView = rootView;
        this.llHelpSkip = llHelpSkip;
        this.llHelpStart = llHelpStart;
        this.tvHelpSkip = tvHelpSkip;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityShareOptionHelpBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container-supplied layout parameters and
        // stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivityShareOptionHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root;
        // attaching happens separately below, so attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_share_option_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityShareOptionHelpBinding bind(View rootView) {
        String missingId;
        LinearLayout llHelpSkip = (LinearLayout) rootView.findViewById(R.id.ll_help_skip);
        if (llHelpSkip != null) {
            LinearLayout llHelpStart = (LinearLayout) rootView.findViewById(R.id.ll_help_start);
            if (llHelpStart != null) {
                TextView tvHelpSkip = (TextView) rootView.findViewById(R.id.tv_help_skip);
                if (tvHelpSkip != null) {
                    // The cast requires the layout root to be a RelativeLayout; any other root
                    // type fails with a ClassCastException even when all three children exist.
                    return new ActivityShareOptionHelpBinding((RelativeLayout) rootView, llHelpSkip, llHelpStart, tvHelpSkip);
                }
                missingId = "tvHelpSkip";
            } else {
                missingId = "llHelpStart";
            }
        } else {
            missingId = "llHelpSkip";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
