package com.zenroro.base.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zenroro.R;
import com.zenroro.audio.adapter.AudioAdapter;
import com.zenroro.audio.model.RecorderData;
import com.zenroro.audio.view.AudioRecordButton;
import com.zenroro.model.base.Formfield;

import java.util.Map;

/**
 * The patrol's voice note: recordings are listed, and the latest one (an .mp4 file, sent as a file
 * part) is the field's value in formParams.
 */
public class AudioView2 {

    public static View create(final Context context, final Formfield formfield, final Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_audio, null);
        ViewUtil.setLabel(formfield, layout);
        RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final AudioAdapter adapter = new AudioAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        AudioRecordButton button = layout.findViewById(R.id.id_record_button);
        button.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                adapter.addLastItem(new RecorderData(seconds, filePath));
                formParams.put(formfield.getId(), filePath);
            }
        });
        return layout;
    }
}
