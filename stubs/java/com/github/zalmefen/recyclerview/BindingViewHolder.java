// Stand-in for the zalmefen recyclerview adapters (com.github.zalmefen.recyclerview.BindingViewHolder):
// a RecyclerView row that keeps the data binding of its view.
package com.github.zalmefen.recyclerview;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    protected final B mBinding;

    public BindingViewHolder(B binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public B getBinding() {
        return mBinding;
    }
}
