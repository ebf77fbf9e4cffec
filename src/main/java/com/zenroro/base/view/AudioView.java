/*
 * Builds a form field for recording audio. The field is an inflated layout with a label, a
 * vertical list of recordings and a record button, and it is returned as one View. When the record
 * button reports a finished clip, the listener adds the clip to the list and writes the clip's
 * file path into the shared formParams map under the field id.
 */
package com.zenroro.base.view;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import com.zenroro.R;
import com.zenroro.audio.adapter.AudioAdapter;
import com.zenroro.audio.model.RecorderData;
import com.zenroro.audio.view.AudioRecordButton;
import com.zenroro.model.base.Formfield;

import java.util.Map;

public class AudioView {

    /**
     * Builds the audio field: a vertical list of recordings above a record button. The latest
     * recording's path is the field's value in formParams.
     */
    public static View create(final Context context, final Formfield formfield, final Map<String, String> formParams) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_audio, null);
        ViewUtil.setLabel(formfield, fujianlayout);
        RecyclerView mRecyclerView = fujianlayout.findViewById(R.id.recycler_view);
        // 设置RecyclerView的布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Declared final so the anonymous finish listener below can append recordings to this same
        // adapter.
        final BGARecyclerViewAdapter mRecyclerViewAdapter = new AudioAdapter(mRecyclerView);
        mRecyclerViewAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
            }
        });
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // The default animator animates rows that are added or changed.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        AudioRecordButton mAudioRecordButton = fujianlayout.findViewById(R.id.id_record_button);
        AudioRecordButton.AudioFinishRecorderListener listener=new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                RecorderData recorder = new RecorderData(seconds, filePath);
                mRecyclerViewAdapter.addLastItem(recorder);
                // put replaces any earlier entry. For example, recording a.amr and then b.amr
                // leaves both rows in the list, but formParams holds only b.amr.
                formParams.put(formfield.getId(), filePath);
                // A full data-set refresh redraws every row, not just the one that was appended.
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        };
        // Without this registration, finished recordings would never reach the list or formParams.
        mAudioRecordButton.setAudioFinishRecorderListener(listener);
        return fujianlayout;
    }

}
