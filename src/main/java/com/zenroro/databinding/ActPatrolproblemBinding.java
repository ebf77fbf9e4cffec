/*
 * Binds a patrol walk record (a PatrolWalkList.ResultBean) to the act_patrolproblem layout, a
 * scroll view whose ten bound text views show user name, module, object, organisation, start and
 * end time, distance, duration, average speed and step count. The constructor locates every view
 * once through mapBindings and then marks the binding dirty. setCard stores a new record and sets
 * a dirty bit; executeBindings later snapshots and clears those bits and copies the record's
 * fields into the views. The static inflate and bind methods are the entry points, and bind
 * rejects any root view whose tag does not name this layout.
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

import com.zenroro.R;
import com.zenroro.zhxc.model.PatrolWalkList;

public class ActPatrolproblemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public final TextView baseFieldName;
    /**
     * Label views are exposed to callers but never written here; executeBindings only updates
     * baseFieldName and the mboundView fields.
     */
    public final TextView baseLablename0;
    public final TextView baseLablename10;
    public final TextView baseLablename2;
    public final TextView baseLablename3;
    public final TextView baseLablename4;
    public final TextView baseLablename5;
    public final TextView baseLablename6;
    public final TextView baseLablename7;
    public final TextView baseLablename8;
    public final TextView baseLablename9;
    @NonNull
    private final ScrollView mboundView0;

    @NonNull
    private final TextView mboundView10;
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
     * The record currently shown. It may be null, in which case the text fields fall back to null
     * and the numbers to zero.
     */
    private PatrolWalkList.ResultBean mCard;
    /**
     * Pending-change bits: 1 means mCard was replaced and 2 means everything must be rebound;
     * executeBindings acts when either bit of mask 3 is set.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_lablename2, 11);
        sViewsWithIds.put(R.id.base_lablename3, 12);
        sViewsWithIds.put(R.id.base_lablename4, 13);
        sViewsWithIds.put(R.id.base_lablename5, 14);
        sViewsWithIds.put(R.id.base_lablename6, 15);
        sViewsWithIds.put(R.id.base_lablename7, 16);
        sViewsWithIds.put(R.id.base_lablename0, 17);
        sViewsWithIds.put(R.id.base_lablename8, 18);
        sViewsWithIds.put(R.id.base_lablename9, 19);
        sViewsWithIds.put(R.id.base_lablename10, 20);
    }

    public ActPatrolproblemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // All ones before mapBindings makes the binding count as pending from the start;
        // invalidateAll below narrows the value to bit 2.
        this.mDirtyFlags = -1L;
        // Fills a 21-slot array (0 to 20): tagged views go to their tag index, and label views go
        // to the slots given by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.baseFieldName = (TextView) bindings[1];
        // Removes the tag that told mapBindings which slot this view belongs in.
        this.baseFieldName.setTag(null);
        this.baseLablename0 = (TextView) bindings[17];
        this.baseLablename10 = (TextView) bindings[20];
        this.baseLablename2 = (TextView) bindings[11];
        this.baseLablename3 = (TextView) bindings[12];
        this.baseLablename4 = (TextView) bindings[13];
        this.baseLablename5 = (TextView) bindings[14];
        this.baseLablename6 = (TextView) bindings[15];
        this.baseLablename7 = (TextView) bindings[16];
        this.baseLablename8 = (TextView) bindings[18];
        this.baseLablename9 = (TextView) bindings[19];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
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
        // Stores this binding on the root view so the view can be mapped back to it.
        setRootTag(root);
        // Schedules the first pass, so the views get their initial text even if setCard is never
        // called.
        invalidateAll();
    }

    public void invalidateAll() {
        // The flag word is shared with executeBindings and the setters, so every access takes this
        // lock.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Reports whether a rebind is still owed; it turns false once executeBindings has snapshotted
     * and cleared the flags.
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
     * Generic setter keyed by variable id, and 3 is the only id this layout accepts; any other id
     * returns false so the caller knows it was ignored. An object of the wrong type for id 3 fails
     * the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object object) {
        switch (variableId) {
            case 3:
                setCard((PatrolWalkList.ResultBean) object);
                return true;
            default:
                return false;
        }
    }

    /**
     * The field is written before the flag, so a pass triggered by the flag sees the new record.
     * Several calls before one pass just OR bit 1 again and yield a single rebind showing the last
     * record.
     */
    public void setCard(@Nullable PatrolWalkList.ResultBean Card) {
        this.mCard = Card;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public PatrolWalkList.ResultBean getCard() {
        return this.mCard;
    }

    /**
     * No observable fields are tracked, since the constructor passes a local field count of 0, so
     * this never reports a change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs a pending pass: it snapshots and clears the flags under the lock, reads every field of
     * mCard once, converts the numbers to text and pushes all ten values into the views.
     */
    protected void executeBindings() {
        String stringValueOfCardDurationtime = null;
        long dirtyFlags;
        String cardUsername;
        String cardStarttime;
        String cardEndtime;
        int cardStep;
        String stringValueOfCardStep;
        String cardModulename;
        double cardDistance;
        String stringValueOfCardDistance;
        double cardAespeed;
        String stringValueOfCardAespeed;
        String cardObjname;
        String cardDurationtime;
        String cardOrgname;
        // Clearing inside the lock means a setCard arriving mid-pass sets bit 1 again and
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one record even if setCard swaps mCard
        // meanwhile.
        PatrolWalkList.ResultBean currentCard = this.mCard;
        stringValueOfCardDistance = null;
        stringValueOfCardStep = null;
        stringValueOfCardAespeed = null;
        cardModulename = null;
        cardStep = 0;
        cardStarttime = null;
        cardEndtime = null;
        cardDurationtime = null;
        cardObjname = null;
        cardOrgname = null;
        cardUsername = null;
        cardDistance = 0;
        cardAespeed = 0;
        // True for either bit, such as flags 1 after setCard or 2 after invalidateAll; with flags
        // 0 nothing is read or written.
        if ((dirtyFlags & 3) != 0) {
            // For a null record the locals keep their defaults, so the step shows "0" and the
            // distance and speed show "0.0".
            if (currentCard != null) {
                cardStarttime = currentCard.getStarttime();
                cardEndtime = currentCard.getEndtime();
                cardStep = currentCard.getStep();
                cardModulename = currentCard.getModulename();
                cardDistance = currentCard.getDistance();
                cardAespeed = currentCard.getAespeed();
                cardObjname = currentCard.getObjname();
                cardDurationtime = currentCard.getDurationtime();
                cardUsername = currentCard.getUsername();
                cardOrgname = currentCard.getOrgname();
            }
            // A step of 1200 becomes "1200" and a distance of 2.5 becomes "2.5"; because distance
            // and speed are doubles, a whole value such as 3 still prints "3.0".
            stringValueOfCardStep = String.valueOf(cardStep);
            stringValueOfCardDistance = String.valueOf(cardDistance);
            stringValueOfCardAespeed = String.valueOf(cardAespeed);
            stringValueOfCardDurationtime = String.valueOf(cardDurationtime);
        }
        if ((dirtyFlags & 3) != 0) {
            // The user name goes to slot 1, then module, object, organisation, start, end,
            // distance, duration and speed fill slots 2 to 9, and the step count goes to slot 10.
            TextViewBindingAdapter.setText(this.baseFieldName, cardUsername);
            TextViewBindingAdapter.setText(this.mboundView10, stringValueOfCardStep);
            TextViewBindingAdapter.setText(this.mboundView2, cardModulename);
            TextViewBindingAdapter.setText(this.mboundView3, cardObjname);
            TextViewBindingAdapter.setText(this.mboundView4, cardOrgname);
            TextViewBindingAdapter.setText(this.mboundView5, cardStarttime);
            TextViewBindingAdapter.setText(this.mboundView6, cardEndtime);
            TextViewBindingAdapter.setText(this.mboundView7, stringValueOfCardDistance);
            TextViewBindingAdapter.setText(this.mboundView8, stringValueOfCardDurationtime);
            TextViewBindingAdapter.setText(this.mboundView9, stringValueOfCardAespeed);
        }
    }

    @NonNull
    public static ActPatrolproblemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPatrolproblemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching it to root only
        // when attachToRoot is true.
        return (ActPatrolproblemBinding) DataBindingUtil.inflate(inflater, R.layout.act_patrolproblem, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActPatrolproblemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPatrolproblemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is detached, and then validates its tag
        // through bind.
        return bind(inflater.inflate(R.layout.act_patrolproblem, null, false), bindingComponent);
    }

    @NonNull
    public static ActPatrolproblemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPatrolproblemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from act_patrolproblem carries this tag; any other view, including
        // one with no tag, ends in the exception below.
        if ("layout/act_patrolproblem_0".equals(view.getTag())) {
            return new ActPatrolproblemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
