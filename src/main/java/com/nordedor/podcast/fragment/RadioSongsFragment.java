/*
 * Shows the name of the one radio passed to newInstance in a plain TextView. The tests reach it
 * when flag_discover is "0", flag_radio is "1" and there is exactly one radio.
 */
package com.nordedor.podcast.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.Radio;

public class RadioSongsFragment extends Fragment {

    private Radio radio;

    public static RadioSongsFragment newInstance(MainActivity activity, Radio radio, String song) {
        RadioSongsFragment fragment = new RadioSongsFragment();
        fragment.radio = radio;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        // A null radio throws here.
        text.setText(radio.toString());
        return text;
    }
}
