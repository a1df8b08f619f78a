/*
 * Binds the activity_share_option_menu layout, whose root is a LinearLayout holding menu entries
 * and setting rows, to a holder with eighteen public final view fields. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind; both routes end in
 * bind. bind looks up every field's view by ID in declaration order and calls the private
 * constructor only once all are found. The setting-row fields share their names and IDs with
 * ActivityShareOptionSetBinding, which holds only those rows.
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

public final class ActivityShareOptionMenuBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that class; getRoot returns it with
     * that narrower type.
     */
    private final LinearLayout rootView;
    public final ImageView ivSoSetCdConfirm;
    public final ImageView ivSoSetDefaultNumber;
    public final ImageView ivSoSetExitPrice;
    public final ImageView ivSoSetNeedConfirm;
    public final LinearLayout llSoMenuExercise;
    public final LinearLayout llSoMenuLogin;
    public final LinearLayout llSoMenuLoginout;
    public final LinearLayout llSoMenuMoney;
    public final LinearLayout llSoMenuTransferAccounts;
    /**
     * Although prefixed ll, these four fields are RelativeLayout, matching the casts in bind; code
     * that treats them as LinearLayout would throw ClassCastException.
     */
    public final RelativeLayout llSoSetCdConfirm;
    public final RelativeLayout llSoSetDefaultNumber;
    public final RelativeLayout llSoSetExitPrice;
    public final RelativeLayout llSoSetNeedConfirm;
    public final TextView tvSoMenuLogin;
    public final TextView tvSoSetDefaultNumber;
    public final TextView tvSoSetDefaultNumberHint;
    public final TextView tvSoSetDefaultNumberHint1;
    public final TextView tvSoSetExitPrice;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. The fields are final, so a holder never changes which views it points to.
     */
    private ActivityShareOptionMenuBinding(LinearLayout rootView, ImageView ivSoSetCdConfirm, ImageView ivSoSetDefaultNumber, ImageView ivSoSetExitPrice, ImageView ivSoSetNeedConfirm, LinearLayout llSoMenuExercise, LinearLayout llSoMenuLogin, LinearLayout llSoMenuLoginout, LinearLayout llSoMenuMoney, LinearLayout llSoMenuTransferAccounts, RelativeLayout llSoSetCdConfirm, RelativeLayout llSoSetDefaultNumber, RelativeLayout llSoSetExitPrice, RelativeLayout llSoSetNeedConfirm, TextView tvSoMenuLogin, TextView tvSoSetDefaultNumber, TextView tvSoSetDefaultNumberHint, TextView tvSoSetDefaultNumberHint1, TextView tvSoSetExitPrice) {
        this.rootView = rootView;
        this.ivSoSetCdConfirm = ivSoSetCdConfirm;
        this.ivSoSetDefaultNumber = ivSoSetDefaultNumber;
        this.ivSoSetExitPrice = ivSoSetExitPrice;
        this.ivSoSetNeedConfirm = ivSoSetNeedConfirm;
        this.llSoMenuExercise = llSoMenuExercise;
        this.llSoMenuLogin = llSoMenuLogin;
        this.llSoMenuLoginout = llSoMenuLoginout;
        this.llSoMenuMoney = llSoMenuMoney;
        this.llSoMenuTransferAccounts = llSoMenuTransferAccounts;
        this.llSoSetCdConfirm = llSoSetCdConfirm;
        this.llSoSetDefaultNumber = llSoSetDefaultNumber;
        this.llSoSetExitPrice = llSoSetExitPrice;
        this.llSoSetNeedConfirm = llSoSetNeedConfirm;
        this.tvSoMenuLogin = tvSoMenuLogin;
        this.tvSoSetDefaultNumber = tvSoSetDefaultNumber;
        this.tvSoSetDefaultNumberHint = tvSoSetDefaultNumberHint;
        this.tvSoSetDefaultNumberHint1 = tvSoSetDefaultNumberHint1;
        this.tvSoSetExitPrice = tvSoSetExitPrice;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience form with no parent and no attaching, producing a standalone view tree.
     */
    public static ActivityShareOptionMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityShareOptionMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only for layout
        // parameters and returns the layout's own root rather than the parent; that is why root
        // can go straight to bind.
        View root = inflater.inflate(R.layout.activity_share_option_menu, parent, false);
        // Attaching manually after inflation keeps root pointing at the layout's own root; when
        // attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree contains the eighteen IDs, since findViewById searches the
     * root and all its descendants, so the views need not be direct children. Each lookup runs
     * only after the previous one succeeded, so one missing view stops all later lookups.
     */
    public static ActivityShareOptionMenuBinding bind(View rootView) {
        String missingId;
        // First check: if iv_so_set_cd_confirm is absent, no other lookups run and the message
        // ends with ivSoSetCdConfirm.
        ImageView ivSoSetCdConfirm = (ImageView) rootView.findViewById(R.id.iv_so_set_cd_confirm);
        if (ivSoSetCdConfirm != null) {
            ImageView ivSoSetDefaultNumber = (ImageView) rootView.findViewById(R.id.iv_so_set_default_number);
            if (ivSoSetDefaultNumber != null) {
                ImageView ivSoSetExitPrice = (ImageView) rootView.findViewById(R.id.iv_so_set_exit_price);
                if (ivSoSetExitPrice != null) {
                    ImageView ivSoSetNeedConfirm = (ImageView) rootView.findViewById(R.id.iv_so_set_need_confirm);
                    if (ivSoSetNeedConfirm != null) {
                        LinearLayout llSoMenuExercise = (LinearLayout) rootView.findViewById(R.id.ll_so_menu_exercise);
                        if (llSoMenuExercise != null) {
                            LinearLayout llSoMenuLogin = (LinearLayout) rootView.findViewById(R.id.ll_so_menu_login);
                            if (llSoMenuLogin != null) {
                                LinearLayout llSoMenuLoginout = (LinearLayout) rootView.findViewById(R.id.ll_so_menu_loginout);
                                if (llSoMenuLoginout != null) {
                                    LinearLayout llSoMenuMoney = (LinearLayout) rootView.findViewById(R.id.ll_so_menu_money);
                                    if (llSoMenuMoney != null) {
                                        LinearLayout llSoMenuTransferAccounts = (LinearLayout) rootView.findViewById(R.id.ll_so_menu_transfer_accounts);
                                        if (llSoMenuTransferAccounts != null) {
                                            // From here the casts are to RelativeLayout. A view
                                            // with one of these IDs that is some other class fails
                                            // with ClassCastException, not with the missing-view
                                            // exception; casting a null result is harmless and
                                            // falls through to the null check.
                                            RelativeLayout llSoSetCdConfirm = (RelativeLayout) rootView.findViewById(R.id.ll_so_set_cd_confirm);
                                            if (llSoSetCdConfirm != null) {
                                                RelativeLayout llSoSetDefaultNumber = (RelativeLayout) rootView.findViewById(R.id.ll_so_set_default_number);
                                                if (llSoSetDefaultNumber != null) {
                                                    RelativeLayout llSoSetExitPrice = (RelativeLayout) rootView.findViewById(R.id.ll_so_set_exit_price);
                                                    if (llSoSetExitPrice != null) {
                                                        RelativeLayout llSoSetNeedConfirm = (RelativeLayout) rootView.findViewById(R.id.ll_so_set_need_confirm);
                                                        if (llSoSetNeedConfirm != null) {
                                                            TextView tvSoMenuLogin = (TextView) rootView.findViewById(R.id.tv_so_menu_login);
                                                            if (tvSoMenuLogin != null) {
                                                                TextView tvSoSetDefaultNumber = (TextView) rootView.findViewById(R.id.tv_so_set_default_number);
                                                                if (tvSoSetDefaultNumber != null) {
                                                                    TextView tvSoSetDefaultNumberHint = (TextView) rootView.findViewById(R.id.tv_so_set_default_number_hint);
                                                                    if (tvSoSetDefaultNumberHint != null) {
                                                                        TextView tvSoSetDefaultNumberHint1 = (TextView) rootView.findViewById(R.id.tv_so_set_default_number_hint1);
                                                                        if (tvSoSetDefaultNumberHint1 != null) {
                                                                            TextView tvSoSetExitPrice = (TextView) rootView.findViewById(R.id.tv_so_set_exit_price);
                                                                            if (tvSoSetExitPrice != null) {
                                                                                // Reached only when all eighteen lookups returned
                                                                                // non-null. The root cast sits here, so a root that
                                                                                // is not a LinearLayout throws ClassCastException
                                                                                // only after every child was found.
                                                                                return new ActivityShareOptionMenuBinding((LinearLayout) rootView, ivSoSetCdConfirm, ivSoSetDefaultNumber, ivSoSetExitPrice, ivSoSetNeedConfirm, llSoMenuExercise, llSoMenuLogin, llSoMenuLoginout, llSoMenuMoney, llSoMenuTransferAccounts, llSoSetCdConfirm, llSoSetDefaultNumber, llSoSetExitPrice, llSoSetNeedConfirm, tvSoMenuLogin, tvSoSetDefaultNumber, tvSoSetDefaultNumberHint, tvSoSetDefaultNumberHint1, tvSoSetExitPrice);
                                                                            }
                                                                            // Each failure branch records the Java field name
                                                                            // rather than the resource ID of the view whose
                                                                            // lookup failed, so the message points at the field.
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
                                                                missingId = "tvSoMenuLogin";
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
                                            missingId = "llSoMenuTransferAccounts";
                                        }
                                    } else {
                                        missingId = "llSoMenuMoney";
                                    }
                                } else {
                                    missingId = "llSoMenuLoginout";
                                }
                            } else {
                                missingId = "llSoMenuLogin";
                            }
                        } else {
                            missingId = "llSoMenuExercise";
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
        // Single throw point for every failure branch. For example, a layout lacking both
        // ll_so_menu_money and tv_so_menu_login reports llSoMenuMoney, the earlier of the two in
        // lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
