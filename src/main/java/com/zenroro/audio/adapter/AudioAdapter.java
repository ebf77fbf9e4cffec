/*
 * Shows each RecorderData as its length, rounded to whole seconds and followed by a double quote,
 * and plays that file when the length text is tapped.
 */
package com.zenroro.audio.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenroro.R;
import com.zenroro.audio.model.RecorderData;
import com.zenroro.widget.RecordButtonUtil;

/**
 * The recordings of an audio field; tapping one plays it.
 */
public class AudioAdapter extends BGARecyclerViewAdapter<RecorderData> {

    public AudioAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_audio);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, final RecorderData model) {
        // Math.round on the float length: 2.5 shows as 3" and 2.4 as 2".
        viewHolderHelper.setText(R.id.audio_time, Math.round(model.getSeconds()) + "\"");
        viewHolderHelper.getView(R.id.audio_time).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Each tap makes a new RecordButtonUtil for that file, so taps do not share one
                // player.
                RecordButtonUtil player = new RecordButtonUtil();
                player.setAudioPath(model.getFilePath());
                player.startPlay();
            }
        });
    }
}
