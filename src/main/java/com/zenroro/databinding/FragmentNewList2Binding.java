/*
 * Provides the data-binding entry points for the fragment_new_list2 layout, reusing the parent
 * binding's fields and variables. Some inflate overloads let DataBindingUtil create the binding by
 * layout id. The others inflate the layout and hand it to bind, which checks the root tag before
 * wrapping it.
 */
package com.zenroro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenroro.R;

/**
 * Binds fragment_new_list2, which has the views and variables of fragment_new_list (stateful,
 * swipeRefreshLayout, list; layoutManager, adapter, viewModel), so it is that binding under the
 * second layout's id and tag.
 */
public class FragmentNewList2Binding extends FragmentNewListBinding {

    public FragmentNewList2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static FragmentNewList2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewList2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so this cast relies on
        // fragment_new_list2 being mapped to this class.
        return (FragmentNewList2Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_new_list2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewList2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewList2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then validated by bind.
        return bind(inflater.inflate(R.layout.fragment_new_list2, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNewList2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewList2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag identifies the layout a view came from. Any other view, including one from
        // fragment_new_list, is rejected with a RuntimeException instead of being bound.
        if (!"layout/fragment_new_list2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewList2Binding(bindingComponent, view);
    }
}
