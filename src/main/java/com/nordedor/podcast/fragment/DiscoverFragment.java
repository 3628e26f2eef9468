/*
 * Shows every radio name, then every podcast name, one per line in a single TextView, read from
 * the hosting MainActivity's AudioContent.
 */
package com.nordedor.podcast.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.MainActivity;

public class DiscoverFragment extends Fragment {

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        // Needs a MainActivity host whose content is already set. Radios R1, R2 and podcasts P1,
        // P2 give "R1\nR2\nP1\nP2", and with no podcasts the text ends in a newline.
        text.setText(TextUtils.join("\n", ((MainActivity) getActivity()).getAudioContent().getResources().getRadios()) + "\n"
                + TextUtils.join("\n", ((MainActivity) getActivity()).getAudioContent().getResources().getPodcasts()));
        return text;
    }
}
