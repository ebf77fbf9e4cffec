/*
 * Binds a walk record (a WalkList.ResultBean) to the act_problem layout, whose nine bound text
 * views show user name, river name, organisation, start and end time, distance, duration, average
 * speed and step count. Construction maps all nineteen view slots, clears the binding tags and
 * marks everything dirty. setCard then flags a new record, and executeBindings copies its fields
 * into the views in one pass. Unlike the patrol layout it has no module or object view, so slots 0
 * to 9 are the bound views and the labels occupy slots 10 to 18.
 */
package com.zenroro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valronex.model.WalkList;
import com.zenroro.R;

public class ActProblemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public final TextView baseFieldName;
    /**
     * Exposed label views, none of which is written by executeBindings; there is no baseLablename5
     * field here.
     */
    public final TextView baseLablename0;
    public final TextView baseLablename10;
    public final TextView baseLablename2;
    public final TextView baseLablename3;
    public final TextView baseLablename4;
    public final TextView baseLablename6;
    public final TextView baseLablename7;
    public final TextView baseLablename8;
    public final TextView baseLablename9;
    @NonNull
    private final ScrollView mboundView0;

    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * The record to display. Null is allowed and yields null text fields and zero numbers.
     */
    private WalkList.ResultBean mCard;
    /**
     * Bit 1 marks a new record and bit 2 a full invalidate; both are cleared together when a pass
     * starts.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_lablename2, 10);
        sViewsWithIds.put(R.id.base_lablename3, 11);
        sViewsWithIds.put(R.id.base_lablename4, 12);
        sViewsWithIds.put(R.id.base_lablename6, 13);
        sViewsWithIds.put(R.id.base_lablename7, 14);
        sViewsWithIds.put(R.id.base_lablename0, 15);
        sViewsWithIds.put(R.id.base_lablename8, 16);
        sViewsWithIds.put(R.id.base_lablename9, 17);
        sViewsWithIds.put(R.id.base_lablename10, 18);
    }

    public ActProblemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Starting at all ones keeps hasPendingBindings true during construction, before
        // invalidateAll resets the word to 2.
        this.mDirtyFlags = -1L;
        // 19 is one more than the highest slot, 18, which holds baseLablename10.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.baseFieldName = (TextView) bindings[1];
        // Removes the tag mapBindings used to place this view at slot 1.
        this.baseFieldName.setTag(null);
        this.baseLablename0 = (TextView) bindings[15];
        this.baseLablename10 = (TextView) bindings[18];
        this.baseLablename2 = (TextView) bindings[10];
        this.baseLablename3 = (TextView) bindings[11];
        this.baseLablename4 = (TextView) bindings[12];
        this.baseLablename6 = (TextView) bindings[13];
        this.baseLablename7 = (TextView) bindings[14];
        this.baseLablename8 = (TextView) bindings[16];
        this.baseLablename9 = (TextView) bindings[17];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Queues the initial pass; without it the views keep their layout text until setCard is
        // called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 2 alone already selects every update in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * True from construction until the next pass clears the flags, and again after each setCard or
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only id 3 maps to a variable here; the cast throws ClassCastException if another type is
     * passed for it.
     */
    public boolean setVariable(int variableId, @Nullable Object object) {
        switch (variableId) {
            case 3:
                setCard((WalkList.ResultBean) object);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the record, flags it under the lock, announces property 3 and asks for a rebind.
     * Repeated calls before the pass collapse into one pass that shows the last record.
     */
    public void setCard(@Nullable WalkList.ResultBean Card) {
        this.mCard = Card;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public WalkList.ResultBean getCard() {
        return this.mCard;
    }

    /**
     * Returning false means no observed field can mark this binding dirty; only setCard and
     * invalidateAll do.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the flags and the record once, derives display strings, then sets all nine text views
     * whenever any dirty bit was present.
     */
    protected void executeBindings() {
        String stringValueOfCardDurationtime = null;
        long dirtyFlags;
        String cardUsername;
        String cardStarttime;
        String cardEndtime;
        String cardRivername;
        int cardStep;
        String stringValueOfCardStep;
        float cardDistance;
        String stringValueOfCardDistance;
        float cardAespeed;
        String stringValueOfCardAespeed;
        String cardDurationtime;
        String cardOrgname;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Cleared while holding the lock, so an update racing this pass re-flags the binding
            // for the next one.
            this.mDirtyFlags = 0;
        }
        WalkList.ResultBean currentCard = this.mCard;
        stringValueOfCardDistance = null;
        stringValueOfCardStep = null;
        stringValueOfCardAespeed = null;
        cardRivername = null;
        cardStep = 0;
        cardStarttime = null;
        cardEndtime = null;
        cardDurationtime = null;
        cardOrgname = null;
        cardUsername = null;
        // Distance and speed are floats here, so String.valueOf gives float text: 1.5f prints
        // "1.5", and 0.0F, the null-record default, prints "0.0".
        cardDistance = 0.0F;
        cardAespeed = 0.0F;
        // Mask 3 covers both flag bits; a pass with neither bit set leaves the views unchanged.
        if ((dirtyFlags & 3) != 0) {
            if (currentCard != null) {
                cardStarttime = currentCard.getStarttime();
                cardEndtime = currentCard.getEndtime();
                cardRivername = currentCard.getRivername();
                cardStep = currentCard.getStep();
                cardDistance = currentCard.getDistance();
                cardAespeed = currentCard.getAespeed();
                cardDurationtime = currentCard.getDurationtime();
                cardUsername = currentCard.getUsername();
                cardOrgname = currentCard.getOrgname();
            }
            // Step 0, the null-record default, shows as "0"; a step of 850 shows as "850".
            stringValueOfCardStep = String.valueOf(cardStep);
            stringValueOfCardDistance = String.valueOf(cardDistance);
            stringValueOfCardAespeed = String.valueOf(cardAespeed);
            stringValueOfCardDurationtime = String.valueOf(cardDurationtime);
        }
        if ((dirtyFlags & 3) != 0) {
            // Values go out in slot order: the user name to slot 1, then river, organisation,
            // start, end, distance, duration and speed, with the step count last in slot 9.
            TextViewBindingAdapter.setText(this.baseFieldName, cardUsername);
            TextViewBindingAdapter.setText(this.mboundView2, cardRivername);
            TextViewBindingAdapter.setText(this.mboundView3, cardOrgname);
            TextViewBindingAdapter.setText(this.mboundView4, cardStarttime);
            TextViewBindingAdapter.setText(this.mboundView5, cardEndtime);
            TextViewBindingAdapter.setText(this.mboundView6, stringValueOfCardDistance);
            TextViewBindingAdapter.setText(this.mboundView7, stringValueOfCardDurationtime);
            TextViewBindingAdapter.setText(this.mboundView8, stringValueOfCardAespeed);
            TextViewBindingAdapter.setText(this.mboundView9, stringValueOfCardStep);
        }
    }

    @NonNull
    public static ActProblemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActProblemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate act_problem and create the binding, attached to root only
        // if attachToRoot is true.
        return (ActProblemBinding) DataBindingUtil.inflate(inflater, R.layout.act_problem, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActProblemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActProblemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.act_problem, null, false), bindingComponent);
    }

    @NonNull
    public static ActProblemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActProblemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the act_problem layout tag is accepted; anything else throws, and
        // the message includes the tag that was found.
        if ("layout/act_problem_0".equals(view.getTag())) {
            return new ActProblemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
