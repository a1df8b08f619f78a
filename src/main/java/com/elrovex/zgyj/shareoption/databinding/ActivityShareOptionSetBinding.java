/*
 * Binds the activity_share_option_set layout, whose root is a LinearLayout, to a holder that
 * exposes twelve child views as public final fields. It covers the same four setting rows as the
 * menu binding, with identical field names and IDs, but has none of the menu entries. inflate
 * creates the tree, optionally attaches it to a parent, and forwards the layout root to bind. bind
 * resolves each ID in declaration order and either constructs the holder or throws naming the
 * first field whose view is missing.
 */
package com.elrovex.zgyj.shareoption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elrovex.zgyj.shareoption.R;

public final class ActivityShareOptionSetBinding implements ViewBinding {
    /**
     * Returned by getRoot; its LinearLayout type comes from the cast in bind.
     */
    private final LinearLayout rootView;
    public final ImageView ivSoSetCdConfirm;
    public final ImageView ivSoSetDefaultNumber;
    public final ImageView ivSoSetExitPrice;
    public final ImageView ivSoSetNeedConfirm;
    /**
     * RelativeLayout despite the ll prefix, in line with the casts in bind; treating these as
     * LinearLayout would throw ClassCastException.
     */
    public final RelativeLayout llSoSetCdConfirm;
    public final RelativeLayout llSoSetDefaultNumber;
    public final RelativeLayout llSoSetExitPrice;
    public final RelativeLayout llSoSetNeedConfirm;
    public final TextView tvSoSetDefaultNumber;
    public final TextView tvSoSetDefaultNumberHint;
    public final TextView tvSoSetDefaultNumberHint1;
    public final TextView tvSoSetExitPrice;

    /**
     * Only bind calls this, after checking all twelve views, so no field of a constructed holder
     * is null.
     */
    private ActivityShareOptionSetBinding(LinearLayout rootView, ImageView ivSoSetCdConfirm, ImageView ivSoSetDefaultNumber, ImageView ivSoSetExitPrice, ImageView ivSoSetNeedConfirm, RelativeLayout llSoSetCdConfirm, RelativeLayout llSoSetDefaultNumber, RelativeLayout llSoSetExitPrice, RelativeLayout llSoSetNeedConfirm, TextView tvSoSetDefaultNumber, TextView tvSoSetDefaultNumberHint, TextView tvSoSetDefaultNumberHint1, TextView tvSoSetExitPrice) {
        this.rootView = rootView;
        this.ivSoSetCdConfirm = ivSoSetCdConfirm;
        this.ivSoSetDefaultNumber = ivSoSetDefaultNumber;
        this.ivSoSetExitPrice = ivSoSetExitPrice;
        this.ivSoSetNeedConfirm = ivSoSetNeedConfirm;
        this.llSoSetCdConfirm = llSoSetCdConfirm;
        this.llSoSetDefaultNumber = llSoSetDefaultNumber;
        this.llSoSetExitPrice = llSoSetExitPrice;
        this.llSoSetNeedConfirm = llSoSetNeedConfirm;
        this.tvSoSetDefaultNumber = tvSoSetDefaultNumber;
        this.tvSoSetDefaultNumberHint = tvSoSetDefaultNumberHint;
        this.tvSoSetDefaultNumberHint1 = tvSoSetDefaultNumberHint1;
        this.tvSoSetExitPrice = tvSoSetExitPrice;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityShareOptionSetBinding inflate(LayoutInflater inflater) {
        // No parent, so the root gets no layout parameters from a container and stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivityShareOptionSetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters while
        // still returning the layout's own root, which bind needs as its search root.
        View root = inflater.inflate(R.layout.activity_share_option_set, parent, false);
        // When attaching, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts an already inflated root. Lookups search the whole subtree in field order, and each
     * runs only after the previous view was found.
     */
    public static ActivityShareOptionSetBinding bind(View rootView) {
        String missingId;
        ImageView ivSoSetCdConfirm = (ImageView) rootView.findViewById(R.id.iv_so_set_cd_confirm);
        if (ivSoSetCdConfirm != null) {
            ImageView ivSoSetDefaultNumber = (ImageView) rootView.findViewById(R.id.iv_so_set_default_number);
            if (ivSoSetDefaultNumber != null) {
                ImageView ivSoSetExitPrice = (ImageView) rootView.findViewById(R.id.iv_so_set_exit_price);
                if (ivSoSetExitPrice != null) {
                    ImageView ivSoSetNeedConfirm = (ImageView) rootView.findViewById(R.id.iv_so_set_need_confirm);
                    if (ivSoSetNeedConfirm != null) {
                        RelativeLayout llSoSetCdConfirm = (RelativeLayout) rootView.findViewById(R.id.ll_so_set_cd_confirm);
                        if (llSoSetCdConfirm != null) {
                            RelativeLayout llSoSetDefaultNumber = (RelativeLayout) rootView.findViewById(R.id.ll_so_set_default_number);
                            if (llSoSetDefaultNumber != null) {
                                RelativeLayout llSoSetExitPrice = (RelativeLayout) rootView.findViewById(R.id.ll_so_set_exit_price);
                                if (llSoSetExitPrice != null) {
                                    RelativeLayout llSoSetNeedConfirm = (RelativeLayout) rootView.findViewById(R.id.ll_so_set_need_confirm);
                                    if (llSoSetNeedConfirm != null) {
                                        // The four TextView lookups come last, so a layout missing
                                        // both a text view and a row container reports the row
                                        // container.
                                        TextView tvSoSetDefaultNumber = (TextView) rootView.findViewById(R.id.tv_so_set_default_number);
                                        if (tvSoSetDefaultNumber != null) {
                                            TextView tvSoSetDefaultNumberHint = (TextView) rootView.findViewById(R.id.tv_so_set_default_number_hint);
                                            if (tvSoSetDefaultNumberHint != null) {
                                                TextView tvSoSetDefaultNumberHint1 = (TextView) rootView.findViewById(R.id.tv_so_set_default_number_hint1);
                                                if (tvSoSetDefaultNumberHint1 != null) {
                                                    TextView tvSoSetExitPrice = (TextView) rootView.findViewById(R.id.tv_so_set_exit_price);
                                                    if (tvSoSetExitPrice != null) {
                                                        // The root cast happens only after every child is
                                                        // found, so a root that is not a LinearLayout throws
                                                        // ClassCastException rather than the missing-view
                                                        // exception.
                                                        return new ActivityShareOptionSetBinding((LinearLayout) rootView, ivSoSetCdConfirm, ivSoSetDefaultNumber, ivSoSetExitPrice, ivSoSetNeedConfirm, llSoSetCdConfirm, llSoSetDefaultNumber, llSoSetExitPrice, llSoSetNeedConfirm, tvSoSetDefaultNumber, tvSoSetDefaultNumberHint, tvSoSetDefaultNumberHint1, tvSoSetExitPrice);
                                                    }
                                                    missingId = "tvSoSetExitPrice";
                                                } else {
                                                    missingId = "tvSoSetDefaultNumberHint1";
                                                }
                                            } else {
                                                missingId = "tvSoSetDefaultNumberHint";
                                            }
                                        } else {
                                            missingId = "tvSoSetDefaultNumber";
                                        }
                                    } else {
                                        missingId = "llSoSetNeedConfirm";
                                    }
                                } else {
                                    missingId = "llSoSetExitPrice";
                                }
                            } else {
                                missingId = "llSoSetDefaultNumber";
                            }
                        } else {
                            missingId = "llSoSetCdConfirm";
                        }
                    } else {
                        missingId = "ivSoSetNeedConfirm";
                    }
                } else {
                    missingId = "ivSoSetExitPrice";
                }
            } else {
                missingId = "ivSoSetDefaultNumber";
            }
        } else {
            missingId = "ivSoSetCdConfirm";
        }
        // Example: if only tv_so_set_default_number_hint1 is absent, the first eleven lookups
        // succeed, missingId becomes tvSoSetDefaultNumberHint1, and the message is that name
        // appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
