/*
 * Binds the views of the zz_newtrade_titlebar layout to typed fields, so callers reach them
 * without repeated lookups. inflate adds the layout's views directly into a caller-supplied parent
 * and then hands that parent to bind. bind looks up each of the six required child views by ID and
 * builds the holder, or throws naming the first one it cannot find. When created through inflate,
 * the holder's root is therefore the parent itself.
 */
package com.elrovex.zgyj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elrovex.zgyj.R;

public final class ZzNewtradeTitlebarBinding implements ViewBinding {
    /**
     * Holds whatever view bind received; after inflate this is the parent the layout was added to,
     * not a view created from the layout.
     */
    private final View rootView;
    public final ImageView ivAccountnameDropdown;
    public final ImageView ivBack;
    public final ImageView ivRefresh;
    public final LinearLayout llAccountNameContainer;
    public final RelativeLayout rlPbTradeTitlebar;
    public final TextView tvPbTradeAccountName;

    private ZzNewtradeTitlebarBinding(View rootView, ImageView ivAccountnameDropdown, ImageView ivBack, ImageView ivRefresh, LinearLayout llAccountNameContainer, RelativeLayout rlPbTradeTitlebar, TextView tvPbTradeAccountName) {
        this.rootView = rootView;
        this.ivAccountnameDropdown = ivAccountnameDropdown;
        this.ivBack = ivBack;
        this.ivRefresh = ivRefresh;
        this.llAccountNameContainer = llAccountNameContainer;
        this.rlPbTradeTitlebar = rlPbTradeTitlebar;
        this.tvPbTradeAccountName = tvPbTradeAccountName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The parent is mandatory here, because the layout is inflated straight into it and then
     * searched from it. A null parent is rejected up front with an exception whose message is the
     * argument name.
     */
    public static ZzNewtradeTitlebarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, which is what lets bind find
        // them by searching from the parent.
        inflater.inflate(R.layout.zz_newtrade_titlebar, parent);
        return bind(parent);
    }

    /**
     * Looks up the views in a fixed order and stops at the first missing one, whose field name
     * becomes the message. For example, if both iv_back and iv_refresh are absent, the message
     * ends with ivBack, because iv_back is checked first.
     */
    public static ZzNewtradeTitlebarBinding bind(View rootView) {
        String missingId;
        ImageView ivAccountnameDropdown = (ImageView) rootView.findViewById(R.id.iv_accountname_dropdown);
        if (ivAccountnameDropdown != null) {
            ImageView ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
            if (ivBack != null) {
                ImageView ivRefresh = (ImageView) rootView.findViewById(R.id.iv_refresh);
                if (ivRefresh != null) {
                    LinearLayout llAccountNameContainer = (LinearLayout) rootView.findViewById(R.id.ll_account_name_container);
                    if (llAccountNameContainer != null) {
                        RelativeLayout rlPbTradeTitlebar = (RelativeLayout) rootView.findViewById(R.id.rl_pb_trade_titlebar);
                        if (rlPbTradeTitlebar != null) {
                            TextView tvPbTradeAccountName = (TextView) rootView.findViewById(R.id.tv_pb_trade_account_name);
                            if (tvPbTradeAccountName != null) {
                                return new ZzNewtradeTitlebarBinding(rootView, ivAccountnameDropdown, ivBack, ivRefresh, llAccountNameContainer, rlPbTradeTitlebar, tvPbTradeAccountName);
                            }
                            missingId = "tvPbTradeAccountName";
                        } else {
                            missingId = "rlPbTradeTitlebar";
                        }
                    } else {
                        missingId = "llAccountNameContainer";
                    }
                } else {
                    missingId = "ivRefresh";
                }
            } else {
                missingId = "ivBack";
            }
        } else {
            missingId = "ivAccountnameDropdown";
        }
        // Reached only when a lookup returned null, so a layout that lacks one of the IDs surfaces
        // as a NullPointerException naming the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
