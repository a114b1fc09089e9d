/*
 * Wraps a layout whose root is a single TextView and gives typed access to it. Callers either
 * inflate the layout or bind an existing view, and getRoot returns that same TextView.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bravaro.speed.R;

public final class AccountBankTextBinding implements ViewBinding {
    private final TextView rootView;

    private AccountBankTextBinding(TextView textView) {
        this.rootView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static AccountBankTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the view to viewGroup only when z is true, so
     * viewGroup must be non-null in that case.
     */
    public static AccountBankTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.account_bank_text, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A null view is rejected with a NullPointerException whose message is rootView, and a root
     * that is not a TextView fails the cast.
     */
    public static AccountBankTextBinding bind(View view) {
        if (view != null) {
            return new AccountBankTextBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
